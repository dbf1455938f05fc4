/*
 * Holds one question from a history list. The outer object wraps a single Problems record with the
 * question text, answer, clinic, rating and timestamps. Problems keeps private fields behind plain
 * getters and setters that do no checking. toString on both levels builds a one-line dump for
 * logging.
 */
package com.telvavel.pojo;

public class ChunYuHistoryQuestion {

	public Problems problem;
	@Override
	public String toString() {
		// problem must be set before this runs; a null problem throws NullPointerException here.
		return "ChunYuHistoryQuestion [problem=" + problem.toString() + "]";
	}
	
	/**
	 * Static, so it can be created without an outer ChunYuHistoryQuestion instance.
	 */
	public static class Problems {
		private boolean to_doc;
		private int star;
		private String last_modified;
		private String title;
		private String assess_remark;
		private String assessment;
		/**
		 * A plain int; no unit or currency handling is done in this class.
		 */
		private int price;
		private boolean is_viewed;
		private String answer;
		private String clinic_no;
		/**
		 * The creation time is stored twice, as text here and as a long in created_time_ms, and
		 * the setters do not keep the two in step.
		 */
		private String created_time;
		private String clinic_name;
		private String ask;
		private int favor_num;
		private int collect_num;
		private int id;
		private boolean need_assess;
		private String assess_time;
		private String status;
		private boolean has_answer;
		private long created_time_ms;
		
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		/**
		 * Boolean getters use the isXxx form with the underscored name kept, so to_doc is read
		 * through isTo_doc.
		 */
		public boolean isTo_doc() {
			return to_doc;
		}
		public void setTo_doc(boolean to_doc) {
			this.to_doc = to_doc;
		}
		public int getStar() {
			return star;
		}
		public void setStar(int star) {
			this.star = star;
		}
		public String getLast_modified() {
			return last_modified;
		}
		public void setLast_modified(String last_modified) {
			this.last_modified = last_modified;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getAssess_remark() {
			return assess_remark;
		}
		public void setAssess_remark(String assess_remark) {
			this.assess_remark = assess_remark;
		}
		public String getAssessment() {
			return assessment;
		}
		public void setAssessment(String assessment) {
			this.assessment = assessment;
		}
		public int getPrice() {
			return price;
		}
		public void setPrice(int price) {
			this.price = price;
		}
		public boolean isIs_viewed() {
			return is_viewed;
		}
		public void setIs_viewed(boolean is_viewed) {
			this.is_viewed = is_viewed;
		}
		public boolean isHas_answer() {
			return has_answer;
		}
		public void setHas_answer(boolean has_answer) {
			this.has_answer = has_answer;
		}
		public long getCreated_time_ms() {
			return created_time_ms;
		}
		public void setCreated_time_ms(long created_time_ms) {
			this.created_time_ms = created_time_ms;
		}
		public String getAnswer() {
			return answer;
		}
		public void setAnswer(String answer) {
			this.answer = answer;
		}
		public String getClinic_no() {
			return clinic_no;
		}
		public void setClinic_no(String clinic_no) {
			this.clinic_no = clinic_no;
		}
		public String getCreated_time() {
			return created_time;
		}
		public void setCreated_time(String created_time) {
			this.created_time = created_time;
		}
		public String getClinic_name() {
			return clinic_name;
		}
		public void setClinic_name(String clinic_name) {
			this.clinic_name = clinic_name;
		}
		public String getAsk() {
			return ask;
		}
		public void setAsk(String ask) {
			this.ask = ask;
		}
		public int getFavor_num() {
			return favor_num;
		}
		public void setFavor_num(int favor_num) {
			this.favor_num = favor_num;
		}
		public int getCollect_num() {
			return collect_num;
		}
		public void setCollect_num(int collect_num) {
			this.collect_num = collect_num;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public boolean isNeed_assess() {
			return need_assess;
		}
		public void setNeed_assess(boolean need_assess) {
			this.need_assess = need_assess;
		}
		public String getAssess_time() {
			return assess_time;
		}
		public void setAssess_time(String assess_time) {
			this.assess_time = assess_time;
		}
		@Override
		public String toString() {
			// Fields print in a different order from their declarations, starting with status, and
			// null strings print as "null".
			return "Problems [status=" + status + ", to_doc=" + to_doc + ", star="
					+ star + ", last_modified=" + last_modified + ", title="
					+ title + ", assess_remark=" + assess_remark
					+ ", assessment=" + assessment + ", price=" + price
					+ ", is_viewed=" + is_viewed + ", has_answer=" + has_answer
					+ ", created_time_ms=" + created_time_ms + ", answer="
					+ answer + ", clinic_no=" + clinic_no + ", created_time="
					+ created_time + ", clinic_name=" + clinic_name + ", ask="
					+ ask + ", favor_num=" + favor_num + ", collect_num="
					+ collect_num + ", id=" + id + ", need_assess="
					+ need_assess + ", assess_time=" + assess_time + "]";
		}
	}
}
