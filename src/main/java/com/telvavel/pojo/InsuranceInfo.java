/*
 * Holds one insurance policy's details as plain strings, including dates and coverage amount, with
 * no parsing or validation.
 */
package com.telvavel.pojo;

public class InsuranceInfo 
{
	private String policyNo;
	private String error_message_to_user;
	private String insureName;
	
	private String insureBegTime;
	private String insureEndTime;
	private String status;
	private String coverage_amount;
	
	/**
	 * This setter is named setPolicy but writes policyNo, which getPolicyNo reads.
	 */
	public void setPolicy(String policyNo)
	{
		this.policyNo = policyNo;
	}
	
	@Override
	public String toString() 
	{
		return "InsuranceInfo [policyNo=" + policyNo + ", error_message_to_user=" + error_message_to_user + ", insureName="
				+ insureName + ", insureBegTime=" + insureBegTime + ", insureEndTime=" + insureEndTime + ", status=" + status
				+ ", coverage_amount=" + coverage_amount + "]";
	}
	
	public void setErrorMessageToUser(String error_message_to_user)
	{
		this.error_message_to_user = error_message_to_user;
	}
	
	public void setInsureName(String insureName) 
	{
		this.insureName = insureName;
	}
	
	public void setInsureBegTime(String insureBegTime) 
	{
		this.insureBegTime = insureBegTime;
	}
	
	public void setInsureEndTime(String insureEndTime) 
	{
		this.insureEndTime = insureEndTime;
	}
	
	public void setStatus(String status) 
	{
		this.status = status;
	}
	
	public void setCoverageAmount(String coverage_amount)
	{
		this.coverage_amount = coverage_amount;
	}
	
	public String getStatus()
	{
		return status;
	}
	
	public String getCoverageAmount()
	{
		return coverage_amount;
	}
	
	public String getInsureEndTime()
	{
		return insureEndTime;
	}
	
	/**
	 * Returns insureBegTime even though the getter name is plural.
	 */
	public String getInsureBegTimes()
	{
		return insureBegTime;
	}
	
	public String getInsureName()
	{
		return insureName;
	}
	
	public String getErrorMessageToUser() 
	{
		return error_message_to_user;
	}

	public String getPolicyNo() 
	{
		return policyNo;
	}
	
}
