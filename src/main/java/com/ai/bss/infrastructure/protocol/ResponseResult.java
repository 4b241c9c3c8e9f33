/*
 * Response envelope with a success flag, an error message, an optional total and a payload, built
 * through static factories.
 */
package com.ai.bss.infrastructure.protocol;

public class ResponseResult<T> {

    private boolean success;

    private String message;

    private Integer total;

    private T data;

    /**
     * Success without a payload; delegates so the flag is set in one place.
     */
    public static <T> ResponseResult<T> sucess() {
        return sucess(null);
    }

    public static <T> ResponseResult<T> sucess(T data) {
        ResponseResult<T> result = new ResponseResult<T>();
        result.setSuccess(true);
        result.setData(data);
        return result;
    }

    /**
     * Adds the total count, e.g. 3 relations in the relation test, on top of a success result; the
     * other factories leave total null.
     */
    public static <T> ResponseResult<T> sucess(int total, T data) {
        ResponseResult<T> result = sucess(data);
        result.setTotal(total);
        return result;
    }

    /**
     * Failure result: data stays null and the message carries the reason, such as a missing
     * customer id.
     */
    public static <T> ResponseResult<T> error(String message) {
        ResponseResult<T> result = new ResponseResult<T>();
        result.setSuccess(false);
        result.setMessage(message);
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
