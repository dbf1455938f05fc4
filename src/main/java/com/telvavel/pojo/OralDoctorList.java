/*
 * Holds one doctor's profile: picture URLs, name and contact fields, descriptive text, clinic
 * address and service type, plus three int values. Most accessors use camelCase names over
 * snake_case fields and pass values through unchanged; the clinic address getter is the one
 * exception.
 */
package com.telvavel.pojo;

public class OralDoctorList {

	private String doctor_list_pic_url, doctor_full_pic_url, doctor_head_pic_url;
	private String doctor_name, sex, phone, email, organization, general_info, professional_info, education_info,
			qiyu_url;
	private String clinic_address, service_type;
	/**
	 * doctor_id, popular_rank and consultant_type read 0 until set, so a 0 cannot be told apart
	 * from an unset value.
	 */
	private int doctor_id, popular_rank, consultant_type;

	public int getConsultant_type() {
		return consultant_type;
	}

	public void setConsultant_type(int consultant_type) {
		this.consultant_type = consultant_type;
	}

	/**
	 * These accessors keep the field's snake_case name, unlike most accessors in this class.
	 */
	public String getQiyu_url() {
		return qiyu_url;
	}

	public void setQiyu_url(String qiyu_url) {
		this.qiyu_url = qiyu_url;
	}

	public String getDoctorListPicUrl() {
		return doctor_list_pic_url;
	}

	public void setDoctorListPicUrl(String doctorListPicUrl) {
		this.doctor_list_pic_url = doctorListPicUrl;
	}

	public String getDoctorFullPicUrl() {
		return doctor_full_pic_url;
	}

	public void setDoctorFullPicUrl(String doctorFullPicUrl) {
		this.doctor_full_pic_url = doctorFullPicUrl;
	}

	public String getDoctorHeadPicUrl() {
		return doctor_head_pic_url;
	}

	public void setDoctorHeadPicUrl(String doctorHeadPicUrl) {
		this.doctor_head_pic_url = doctorHeadPicUrl;
	}

	public int getDoctorId() {
		return doctor_id;
	}

	public void setDoctorId(int doctor_id) {
		this.doctor_id = doctor_id;
	}

	public String getDoctorName() {
		return doctor_name;
	}

	public void setDoctorName(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	/**
	 * The only getter here that alters its result: a null address comes back as the empty string,
	 * so callers can append or measure it without a null check. Every other String getter may
	 * return null. The setter still stores null, so the field itself stays null.
	 */
	public String getClinicAddress() {
		return clinic_address == null ? "" : clinic_address;
	}

	public void setClinicAddress(String clinic_address) {
		this.clinic_address = clinic_address;
	}

	public String getGeneralInfo() {
		return general_info;
	}

	public void setGeneralInfo(String general_info) {
		this.general_info = general_info;
	}

	public String getProfessionalInfo() {
		return professional_info;
	}

	public void setProfessionalInfo(String professional_info) {
		this.professional_info = professional_info;
	}

	public String getEducationInfo() {
		return education_info;
	}

	public void setEducationInfo(String education_info) {
		this.education_info = education_info;
	}

	public String getServiceType() {
		return service_type;
	}

	public void setServiceType(String service_type) {
		this.service_type = service_type;
	}

	public int getPopularRank() {
		return popular_rank;
	}

	public void setPopularRank(int popular_rank) {
		this.popular_rank = popular_rank;
	}
}
