/*
 * Carries one ride order as a msgpack message whose twenty indexed fields, order number through
 * unit price, fix the packed array order. Three more fields, id, user_name and timestamp, are
 * @Optional and transient and have no index. Numeric fields are stored as Integer but exposed
 * through int getters and setters. toString lists only the indexed fields.
 */
package com.evdetra.dto;

import java.util.Date;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BikeOrder {

	@Index(0)
	private String order_no;//订单号
	@Index(1)
	private String operator_no;//运营商编号
	@Index(2)
	private String bike_no;//车牌号
	@Index(3)
	private String area;//车所在的区域
	@Index(4)
	private String source;//订单来源
	@Index(5)
	private Integer state;//订单状态
	@Index(6)
	private Integer bike_type;//车辆型号
	@Index(7)
	private Date trip_start_time;//行程开始时间
	@Index(8)
	private Date trip_end_time;//行程结束时间
	@Index(9)
	private Integer trip_duration;//行程时间，秒
	@Index(10)
	private String trip_start_location;//行程起始位置
	@Index(11)
	private String trip_end_location;//行程结束位置
	@Index(12)
	private Integer trip_distance;//行程距离，米
	@Index(13)
	private String trip_trail;//行程轨迹(GPS) 格式【（经纬度，时间）（经纬度，时间）（经纬度，时间）】
	@Index(14)
	private Integer price;//订单价值，分
	@Index(15)
	private Integer deposit;//订单押金
	@Index(16)
	private Integer calorie;//单次骑行运动消耗的卡路里
	@Index(17)
	private String user_no;//用户编号
	@Index(18)
	private String openid;//用户阿里openid
	
	@Optional
	private transient Integer id;//DB id
	@Index(19)
	private Integer unit_price;//骑行的单价
	@Optional
	private transient String user_name;//用户名字
	
	@Optional
	private transient Date timestamp;//订单创建完成时间

	/**
	 * Unboxes id, so it throws NullPointerException while id is still null, which is its state
	 * after construction.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getOperator_no() {
		return operator_no;
	}

	public void setOperator_no(String operator_no) {
		this.operator_no = operator_no;
	}

	public String getBike_no() {
		return bike_no;
	}

	public void setBike_no(String bike_no) {
		this.bike_no = bike_no;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Like every int getter here, this unboxes an Integer field and throws NullPointerException if
	 * the field is null. The setters box their int, so once a field is set, these setters can't
	 * return it to null.
	 */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getBike_type() {
		return bike_type;
	}

	public void setBike_type(int bike_type) {
		this.bike_type = bike_type;
	}

	public Date getTrip_start_time() {
		return trip_start_time;
	}

	public void setTrip_start_time(Date trip_start_time) {
		this.trip_start_time = trip_start_time;
	}

	public Date getTrip_end_time() {
		return trip_end_time;
	}

	public void setTrip_end_time(Date trip_end_time) {
		this.trip_end_time = trip_end_time;
	}

	public int getTrip_duration() {
		return trip_duration;
	}

	public void setTrip_duration(int trip_duration) {
		this.trip_duration = trip_duration;
	}

	public String getTrip_start_location() {
		return trip_start_location;
	}

	public void setTrip_start_location(String trip_start_location) {
		this.trip_start_location = trip_start_location;
	}

	public String getTrip_end_location() {
		return trip_end_location;
	}

	public void setTrip_end_location(String trip_end_location) {
		this.trip_end_location = trip_end_location;
	}

	public int getTrip_distance() {
		return trip_distance;
	}

	public void setTrip_distance(int trip_distance) {
		this.trip_distance = trip_distance;
	}

	public String getTrip_trail() {
		return trip_trail;
	}

	public void setTrip_trail(String trip_trail) {
		this.trip_trail = trip_trail;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getDeposit() {
		return deposit;
	}

	public void setDeposit(int deposit) {
		this.deposit = deposit;
	}

	public int getCalorie() {
		return calorie;
	}

	public void setCalorie(int calorie) {
		this.calorie = calorie;
	}

	public String getUser_no() {
		return user_no;
	}

	public void setUser_no(String user_no) {
		this.user_no = user_no;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public int getUnit_price() {
		return unit_price;
	}

	public void setUnit_price(int unit_price) {
		this.unit_price = unit_price;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Omits id, user_name and timestamp. Null fields print as the text null, and Dates use
	 * Date.toString.
	 */
	@Override
	public String toString() {
		return "BikeOrder [order_no=" + order_no + ", operator_no=" + operator_no + ", bike_no=" + bike_no + ", area="
				+ area + ", source=" + source + ", state=" + state + ", bike_type=" + bike_type + ", trip_start_time="
				+ trip_start_time + ", trip_end_time=" + trip_end_time + ", trip_duration=" + trip_duration
				+ ", trip_start_location=" + trip_start_location + ", trip_end_location=" + trip_end_location
				+ ", trip_distance=" + trip_distance + ", trip_trail=" + trip_trail + ", price=" + price + ", deposit="
				+ deposit + ", calorie=" + calorie + ", user_no=" + user_no + ", openid=" + openid + ", unit_price="
				+ unit_price + "]";
	}

}
