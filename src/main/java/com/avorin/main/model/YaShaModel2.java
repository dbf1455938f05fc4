package com.avorin.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * One brushing record of listBrushReport.hn root[].
 */
public class YaShaModel2 implements Serializable {
	public int id;
	/** yyyy/MM/dd */
	public String createTime;
	/** HH:mm */
	public String brushStartTime;
	/** mm:ss */
	public String total_brushing_time;
	public String score;
	public String low_health_score;
	public String low_white_score;
	public String content;
	public String gifLink;
	public List<PositionStatus> positionStatus;
	public List<PositionStatus> positionStatus_pro;
	public List<PositionStatus> fullPositionStatus;
	public List<PositionStatus> fullPositionStatus_pro;

	public String getCreateTime() {
		return createTime;
	}
	public String getBrushStartTime() {
		return brushStartTime;
	}
	public String getContent() {
		return content;
	}
	public List<PositionStatus> getFullPositionStatus_pro() {
		return fullPositionStatus_pro;
	}

	/**
	 * Brushing status of one tooth area.
	 */
	public static class PositionStatus implements Serializable {
		public int position;
		public int status;

		public int getStatus() {
			return status;
		}
	}
}
