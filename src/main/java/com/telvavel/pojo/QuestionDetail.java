package com.telvavel.pojo;

import java.util.List;

/**
 * Reply of ChunYu problem/detail. problem has the shape of a question-history entry; doctor may be
 * missing (null).
 */
public class QuestionDetail {
	private ChunYuHistoryQuestion.Problems problem;
	private Doctor doctor;
	private List<Content_1> content;

	public ChunYuHistoryQuestion.Problems getProblem() {
		return problem;
	}
	public Doctor getDoctor() {
		return doctor;
	}
	public List<Content_1> getContent() {
		return content;
	}

	public static class Doctor {
		private String name;
		private String image;
		private String clinic;
		private String hospital;

		public String getName() {
			return name;
		}
		public String getImage() {
			return image;
		}
		public String getClinic() {
			return clinic;
		}
		public String getHospital() {
			return hospital;
		}
	}

	/**
	 * One message; content is JSON text of {type,text,file} parts, type "p" marks the patient's.
	 */
	public static class Content_1 {
		private String type;
		private String content;
		private long created_time_ms;

		public String getType() {
			return type;
		}
		public String getContent() {
			return content;
		}
		public long getCreated_time_ms() {
			return created_time_ms;
		}
	}
}
