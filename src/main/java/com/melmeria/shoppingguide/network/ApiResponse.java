package com.melmeria.shoppingguide.network;

/**
 * The envelope of every API answer: status 0 is success, and data holds the route's payload.
 */
public class ApiResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
