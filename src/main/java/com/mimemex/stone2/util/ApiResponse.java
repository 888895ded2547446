package com.mimemex.stone2.util;

/**
 * Result of one HTTP call: success flag, status code, a short message and the body (or the error
 * text).
 */
public class ApiResponse {
    /**
     * Stays false until set, so an unset response reads as failed. On failure data holds the error
     * text, which callers show directly.
     */
    private boolean success = false;
    private String data;
    private String msg;
    private String status;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
