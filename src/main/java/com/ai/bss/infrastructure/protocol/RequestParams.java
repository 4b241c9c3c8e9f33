/*
 * Paging envelope wrapping any business filter; in the tests the filter is a JSON object for
 * customer search and a bare customer id for relation search.
 */
package com.ai.bss.infrastructure.protocol;

public class RequestParams<T> {

    /**
     * 页码，从1开始
     */
    private Integer pageNumber;

    private Integer pageSize;

    private T businessParams;

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public T getBusinessParams() {
        return businessParams;
    }

    public void setBusinessParams(T businessParams) {
        this.businessParams = businessParams;
    }
}
