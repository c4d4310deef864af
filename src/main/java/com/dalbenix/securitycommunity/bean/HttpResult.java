/*
 * Wraps every response declared in ApiService. Gson fills status, errInfo, indoor, err_code and
 * the typed payload data.
 */
package com.dalbenix.securitycommunity.bean;

/**
 * Http请求返回数据基类
 */

public class HttpResult<E> {
    private String status;
    private String errInfo;
    private String indoor;
    private String err_code;
    private E data;

    /**
     * Starts false and changes only through setGetCache or a JSON key of that exact name.
     */
    private boolean isGetCache = false;

    public E getData() {
        return data;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public String getErr_code() {
        return err_code;
    }

    public String getIndoor() {
        return indoor;
    }

    public String getStatus() {
        return status;
    }

    public boolean isGetCache() {
        return isGetCache;
    }

    /**
     * Both checks compare the exact upper-case text "SUCCESS", so a null, missing or differently
     * cased value yields false.
     */
    public boolean hasIndoor() {
        return "SUCCESS".equals(indoor);
    }

    public boolean isSuccess() {
        return "SUCCESS".equals(status);
    }

    public void setData(E data) {
        this.data = data;
    }

    public void setErrInfo(String errInfo) {
        this.errInfo = errInfo;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public void setGetCache(boolean getCache) {
        isGetCache = getCache;
    }

    public void setIndoor(String indoor) {
        this.indoor = indoor;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
