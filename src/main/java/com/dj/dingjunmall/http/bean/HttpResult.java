/*
 * Wraps one server response as a status code, message and typed payload; the getters fill in
 * defaults for fields the response left out, so callers read status 1 and a generic error message
 * instead of null.
 */
package com.dj.dingjunmall.http.bean;

import java.io.Serializable;

/**
 * 标准返回格式
 */
public class HttpResult<T> implements Serializable  {
    //状态 0:正常返回    其他:异常
    private Integer status;
    //状态信息
    private String msg;
    //返回参数
    private T data;

    public Integer getStatus() {
        if(status == null){
            return 1;
        }else{
            return status;
        }
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public String getMsg() {
        if(msg == null){
            return "未知错误";
        }else{
            return msg;
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Checks the raw field rather than getStatus, so a missing status counts as failure, which
     * agrees with getStatus reporting 1.
     */
    public boolean isSucceed() {
        return status != null && status == 0;
    }
}
