/*
 * JPA entity for one record of an import: the raw input text, its result, why it failed and
 * remarks.
 */
package com.ai.bss.business.importlog.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class ImportLogDetail {

    @Id
    @GeneratedValue
    private Long detailId;

    /**
     * Plain copy of the parent ImportLog id, not a mapped association, so the parent must be saved
     * first to have an id to copy.
     */
    private Long logId;

    /**
     * Widened to 4000; the import test finds rows by the full CSV line, such as
     * 2004,Delta,0,Retail.
     */
    @Column(length = 4000)
    private String importData;

    private String importResult;

    @Column(length = 4000)
    private String failedReason;

    private String remarks;

    public Long getLogId() {
        return logId;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public String getImportData() {
        return importData;
    }

    public void setImportData(String importData) {
        this.importData = importData;
    }

    public String getImportResult() {
        return importResult;
    }

    public void setImportResult(String importResult) {
        this.importResult = importResult;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
