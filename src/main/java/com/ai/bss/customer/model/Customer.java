/*
 * JPA entity for a customer keyed by customerId with no generator, holding name, VIP flag,
 * industry type, management district and county, region and creation date without any validation
 * here. With a boxed id and no generator, Spring Data treats any non-null id as existing and
 * merges, so saving an id already stored overwrites that row, as the update test shows for
 * customer 101.
 */
package com.ai.bss.customer.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Customer {

    /**
     * EC客户ID，由调用方给出
     */
    @Id
    private Long customerId;

    private String customerName;

    private String vipFlag;

    private String industryType;

    private String mgmtDistrict;

    private String mgmtCounty;

    private String regionId;

    private Date createDate;

    /**
     * No-argument constructor needed by JPA to build instances when loading rows.
     */
    public Customer() {
    }

    /**
     * Builds an id-only customer, enough wherever only the key is compared, such as the relation
     * repository's finder arguments.
     */
    public Customer(Long customerId) {
        this.customerId = customerId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getMgmtDistrict() {
        return mgmtDistrict;
    }

    public void setMgmtDistrict(String mgmtDistrict) {
        this.mgmtDistrict = mgmtDistrict;
    }

    public String getMgmtCounty() {
        return mgmtCounty;
    }

    public void setMgmtCounty(String mgmtCounty) {
        this.mgmtCounty = mgmtCounty;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
