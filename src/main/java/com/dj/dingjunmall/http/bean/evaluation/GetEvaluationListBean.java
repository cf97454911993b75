/*
 * Models one page of product evaluations: content lists the entries and last marks whether this
 * page is the final one. Each ContentBean carries the author brief, points, creation time, text,
 * images, product name, replies and thumb-up state; replies reuse MemberBriefBean for both members
 * they name. Only the nested classes are Serializable, so a single evaluation can be written out
 * but the page wrapper cannot.
 */
package com.dj.dingjunmall.http.bean.evaluation;

import java.io.Serializable;
import java.util.List;

public class GetEvaluationListBean {
    private List<ContentBean> content;
    /**
     * True when this page is the final one.
     */
    private boolean last;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    /**
     * One evaluation; Serializable, along with all its nested types, so it can be passed as a
     * whole.
     */
    public static class ContentBean implements Serializable {
        private String id;
        private MemberBriefBean memberBrief;
        /**
         * An int score kept as given; no range is checked here.
         */
        private int points;
        /**
         * Raw long timestamp; formatting is left to the caller.
         */
        private long createdDate;
        private String content;
        /**
         * Each image is an id plus a path string; the list may be empty.
         */
        private List<DetailImagesBean> detailImages;
        private String productName;
        /**
         * Replies to this evaluation, each with its own text, time and two member briefs.
         */
        private List<EvaluationReplyListBean> evaluationReplyList;
        /**
         * A flag stored beside thumbUpNum; changing one does not update the other, so a toggle
         * must set both.
         */
        private boolean thumbUpFlagMine;
        private int thumbUpNum;
        /**
         * A flag only; memberBrief is stored whether or not it is set, and what it means for
         * display is decided outside this class.
         */
        private boolean anonymityFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public MemberBriefBean getMemberBrief() {
            return memberBrief;
        }

        public void setMemberBrief(MemberBriefBean memberBrief) {
            this.memberBrief = memberBrief;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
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

        public List<DetailImagesBean> getDetailImages() {
            return detailImages;
        }

        public void setDetailImages(List<DetailImagesBean> detailImages) {
            this.detailImages = detailImages;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public List<EvaluationReplyListBean> getEvaluationReplyList() {
            return evaluationReplyList;
        }

        public void setEvaluationReplyList(List<EvaluationReplyListBean> evaluationReplyList) {
            this.evaluationReplyList = evaluationReplyList;
        }

        public boolean isThumbUpFlagMine() {
            return thumbUpFlagMine;
        }

        public void setThumbUpFlagMine(boolean thumbUpFlagMine) {
            this.thumbUpFlagMine = thumbUpFlagMine;
        }

        public int getThumbUpNum() {
            return thumbUpNum;
        }

        public void setThumbUpNum(int thumbUpNum) {
            this.thumbUpNum = thumbUpNum;
        }

        public boolean isAnonymityFlag() {
            return anonymityFlag;
        }

        public void setAnonymityFlag(boolean anonymityFlag) {
            this.anonymityFlag = anonymityFlag;
        }

        /**
         * Brief member record: id, display name and a head portrait URL string.
         */
        public static class MemberBriefBean implements Serializable {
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

        /**
         * One attached image as an id and a path string.
         */
        public static class DetailImagesBean implements Serializable {
            private String id;
            private String path;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        /**
         * One reply: memberBrief and replyMemberBrief are two separate MemberBriefBean references,
         * of the same shape as the evaluation's author brief.
         */
        public static class EvaluationReplyListBean implements Serializable {
            private String content;
            private MemberBriefBean memberBrief;
            private MemberBriefBean replyMemberBrief;
            /**
             * Same raw long form as the evaluation's createdDate.
             */
            private long createdDate;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public MemberBriefBean getMemberBrief() {
                return memberBrief;
            }

            public void setMemberBrief(MemberBriefBean memberBrief) {
                this.memberBrief = memberBrief;
            }

            public MemberBriefBean getReplyMemberBrief() {
                return replyMemberBrief;
            }

            public void setReplyMemberBrief(MemberBriefBean replyMemberBrief) {
                this.replyMemberBrief = replyMemberBrief;
            }

            public long getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(long createdDate) {
                this.createdDate = createdDate;
            }
        }
    }
}
