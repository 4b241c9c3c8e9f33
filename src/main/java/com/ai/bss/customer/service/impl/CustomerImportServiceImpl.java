/*
 * Imports customers from a UTF-8 CSV upload. The whole file is read into memory line by line, and
 * the first line is skipped as a header. Each remaining line is split into seven fields, checked,
 * saved as a Customer and recorded as an import detail row. An ImportLog header is saved before
 * the loop to obtain a log id, then saved again with that id and the final counts. A bad row is
 * logged and counted as failed without stopping the others, while a failure to read the file saves
 * a failed header log and aborts with a BaseException.
 */
package com.ai.bss.customer.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.bss.business.importlog.model.ImportLog;
import com.ai.bss.business.importlog.model.ImportLogDetail;
import com.ai.bss.business.importlog.service.ImportLogDetailService;
import com.ai.bss.business.importlog.service.ImportLogService;
import com.ai.bss.customer.model.Customer;
import com.ai.bss.customer.service.CustomerImportService;
import com.ai.bss.customer.service.CustomerService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class CustomerImportServiceImpl implements CustomerImportService {

    private final static Logger log = LoggerFactory.getLogger(CustomerImportServiceImpl.class);

    @Autowired
    CustomerService customerService;

    @Autowired
    private ImportLogService importLogService;

    @Autowired
    private ImportLogDetailService importLogDetailService;

    @Override
    public ImportLog importCustomerInfo(MultipartFile file) {
        List<String> dataList = getFileData(file);
        return saveCustomerInfo(dataList, file.getOriginalFilename());
    }

    private ImportLog saveCustomerInfo(List<String> dataList, String fileName) {
        // Counts the lines minus one for the header; for example, a file of 11 lines gives a total
        // of 10.
        Long totalCount = Long.valueOf(dataList.size() - 1);
        // The first save passes no id. The id read back from the saved log links every detail row
        // and the closing save.
        Long logId = generateImportLog(null, fileName, totalCount, 0L, 0L, "0", "");
        long sucessCount = 0;
        long failedCount = 0;
        if (dataList != null && !dataList.isEmpty()) {
            // Starts at index 1 to skip the header line.
            for (int i=1; i<dataList.size(); i++) {
                String data = dataList.get(i);
                try {
                    // A limit of -1 keeps trailing empty fields. For example, "1,a,b,,,," still
                    // yields seven entries, so the blank values are reported by checkData rather
                    // than as a wrong column count.
                    String[] customerInfo = data.split(",", -1);
                    checkData(customerInfo);
                    generateCustomerInfo(customerInfo);
                    // The detail result is "0" for a saved row here and "1" in the catch block
                    // below for a failed one.
                    generateImportDetailLog(logId, data, "0", "", "");
                    sucessCount += 1;
                } catch (Exception ex) {
                    log.error("saveCustomerInfo error: ",ex);
                    String errMsg = ex.getMessage();
                    // Trims long messages to keep the stored failure reason under 4000 characters;
                    // for example, a 5000-character message keeps its first 3998.
                    if (errMsg.length() >= 4000) {
                        errMsg = errMsg.substring(0, 3998);
                    }
                    generateImportDetailLog(logId, data, "1", errMsg, "");
                    failedCount += 1;
                }
            }
        }
        // Saves the same log again, under logId, now carrying the final success and failure
        // counts.
        generateImportLog(logId, fileName, totalCount, sucessCount, failedCount, "0", "");
        // The returned summary is built fresh rather than reloaded, and its status is "0" only
        // when no row failed.
        ImportLog importLog = new ImportLog();
        importLog.setLogId(logId);
        importLog.setName(fileName);
        importLog.setTotalCount(totalCount);
        importLog.setSuccessCount(sucessCount);
        importLog.setFailedCount(failedCount);
        if (failedCount == 0) {
            importLog.setStatus("0");
        } else {
            importLog.setStatus("1");
        }
        return importLog;
    }

    /**
     * Columns map by position: customer id, name, VIP flag, industry type, management district,
     * management county and region id. A non-numeric id makes Long.parseLong throw, and the loop
     * records that row as failed.
     */
    private Customer generateCustomerInfo(String[] customerInfo) {
        Customer customer = new Customer();
        //客户基础信息
        customer.setCustomerId(Long.parseLong(customerInfo[0]));
        customer.setCustomerName(customerInfo[1]);
        customer.setVipFlag(customerInfo[2]);
        customer.setIndustryType(customerInfo[3]);
        customer.setMgmtDistrict(customerInfo[4]);
        customer.setMgmtCounty(customerInfo[5]);
        customer.setRegionId(customerInfo[6]);

        return customerService.saveCustomer(customer);
    }

    /**
     * Saves a log with log type "1" and returns the id of the saved entity. When logId is given it
     * is set on the log, so the same log is saved again rather than a new one.
     */
    private Long generateImportLog(Long logId, String fileName, Long totalCount, Long successCount,
                                        Long failedCount, String status, String remarks) {
        ImportLog importLog = new ImportLog();
        if (null != logId) {
            importLog.setLogId(logId);
        }
        importLog.setName(fileName);
        importLog.setLogType("1"); //客户导入
        importLog.setTotalCount(totalCount);
        importLog.setSuccessCount(successCount);
        importLog.setFailedCount(failedCount);
        importLog.setStatus(status);
        importLog.setRemarks(remarks);
        importLog = importLogService.saveImportLog(importLog);
        return importLog.getLogId();
    }

    /**
     * Writes one detail row per CSV line, keeping the raw line text next to its result and failure
     * reason.
     */
    private void generateImportDetailLog(Long logId, String importData, String importResult,
                                         String failReason, String remarks) {
        ImportLogDetail importLogDetail = new ImportLogDetail();
        importLogDetail.setLogId(logId);
        importLogDetail.setImportData(importData);
        importLogDetail.setImportResult(importResult);
        importLogDetail.setFailedReason(failReason);
        importLogDetail.setRemarks(remarks);
        importLogDetailService.saveImportLogDetail(importLogDetail);
    }

    /**
     * Rejects a row unless it has exactly seven fields and each one is non-empty. The first
     * failing check's message becomes the row's failure reason; for example, "5,Acme,1,IT,,X,Y"
     * fails on the fifth field.
     */
    private void checkData(String[] customerInfo) {
        if (customerInfo.length != 7) {
            throw new BaseException("csv文件格式不对，文件内容必须为7列");
        }
        if (StringUtils.isEmpty(customerInfo[0])) {
            throw new BaseException("EC客户ID必传");
        }
        if (StringUtils.isEmpty(customerInfo[1])) {
            throw new BaseException("客户名称必传");
        }
        if (StringUtils.isEmpty(customerInfo[2])) {
            throw new BaseException("是否战略客户必传");
        }
        if (StringUtils.isEmpty(customerInfo[3])) {
            throw new BaseException("所属行业必传");
        }
        if (StringUtils.isEmpty(customerInfo[4])) {
            throw new BaseException("开户地必传");
        }
        if (StringUtils.isEmpty(customerInfo[5])) {
            throw new BaseException("地市必传");
        }
        if (StringUtils.isEmpty(customerInfo[6])) {
            throw new BaseException("开户地必传");
        }
    }

    /**
     * Reads every line, header included, into a list. If reading fails, it saves a header log with
     * zero counts and status "1" and throws, so no rows are processed.
     */
    private List<String> getFileData(MultipartFile file) {
        List<String> dataList = new ArrayList<>();
        BufferedReader br = null;
        try {
            InputStreamReader reader = new InputStreamReader(file.getInputStream(), "UTF-8");
            br = new BufferedReader(reader);
            String line = "";
            while ((line = br.readLine()) != null) {
                dataList.add(line);
            }
        } catch (Exception e) {
            log.error("getFileData exception: ", e);
            generateImportLog(null, file.getOriginalFilename(), 0L, 0L, 0L, "1", "");
            throw new BaseException("读取文件数据失败：", e.getMessage());
        } finally {
            // The reader is closed in finally so the upload stream is released whether or not
            // reading succeeded.
            if (br != null) {
                try {
                    br.close();
                    br = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dataList;
    }
}
