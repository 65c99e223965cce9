package com.telnelix.obd.bean;

/**
 * 图表的一天（/tbox/countAll），num 为当天的数值，count 为次数。
 */
public class ChartBean extends ChartInf {

	private String num;
	private String count;

	public String getNum() {
		return num;
	}

	public String getCount() {
		return count;
	}

	/**
	 * 柱形图画的是 num。
	 */
	@Override
	public String getData() {
		return num;
	}
}
