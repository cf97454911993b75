/*
 * Holds one reply: its author's brief details in the nested MemberBriefBean, a creation time and
 * the text. Every field is set and read only through its plain getter and setter, so an unset
 * reference stays null.
 */
package com.dj.dingjunmall.http.bean.evaluation;

public class ReplyBean {
    private MemberBriefBean memberBrief;
    /**
     * createdDate is a primitive long, so a reply whose time was never set reads as 0 rather than
     * null.
     */
    private long createdDate;
    private String content;

    public MemberBriefBean getMemberBrief() {
        return memberBrief;
    }

    public void setMemberBrief(MemberBriefBean memberBrief) {
        this.memberBrief = memberBrief;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Static and nested, so a MemberBriefBean holding id, name and headPortraitUrl can be built
     * without any ReplyBean around it.
     */
    public static class MemberBriefBean {
        private String id;
        private String name;
        private String headPortraitUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public void setHeadPortraitUrl(String headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }
    }
}
