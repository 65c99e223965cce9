package com.telnelix.obd.bean;

import java.util.Date;

/**
 * 图表的日期范围（以 Serializable 放进 Bundle），结束日期为一周的最后一天。
 */
public class ChartDateBean extends BaseBean {

	private Date startDate;
	private Date endDate;

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
