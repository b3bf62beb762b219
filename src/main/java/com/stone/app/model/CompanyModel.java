/*
 * Plain holder for a company's numeric id, name and numeric status, each read and written through
 * a getter and setter pair with no validation.
 */
package com.stone.app.model;

public class CompanyModel {
    private int companyId;
    private String name;
    private int companyStatus;

    public int getCompanyId() {
        return companyId;
    }

    public int getCompanyStatus() {
        return companyStatus;
    }

    public String getName() {
        return name;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyStatus(int companyStatus) {
        this.companyStatus = companyStatus;
    }

    public void setName(String name) {
        this.name = name;
    }
}
