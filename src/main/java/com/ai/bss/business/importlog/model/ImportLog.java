/*
 * JPA entity recording one import run: its name and type, how many records were read, saved and
 * rejected, a status and remarks; nothing here keeps the three counts consistent with each other.
 */
package com.ai.bss.business.importlog.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class ImportLog {

    /**
     * Left null before the first save, then filled by the generator; detail rows point back to
     * this value.
     */
    @Id
    @GeneratedValue
    private Long logId;

    private String name;

    private String logType;

    /**
     * In the CSV import test four data lines give total 4, success 1 and failed 3, stored in the
     * total_count, success_count and failed_count columns.
     */
    private Long totalCount;

    private Long successCount;

    private Long failedCount;

    private String status;

    private String remarks;

    public Long getLogId() {
        return logId;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public Long getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(Long successCount) {
        this.successCount = successCount;
    }

    public Long getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(Long failedCount) {
        this.failedCount = failedCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
