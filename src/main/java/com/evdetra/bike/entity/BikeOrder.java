/*
 * Holds one bike-rental order: order, bike, user and operator identifiers, trip times, places,
 * duration, distance, trail, price, deposit, calories, unit price and a timestamp. Most setters
 * return this so calls can be chained, but setUnit_price and setCalorie return void and end a
 * chain. The user_name and id fields are transient, so Java serialization and any serializer that
 * honours that modifier skip them, and toString leaves them out as well.
 */
package com.evdetra.bike.entity;

public class BikeOrder {
    private String order_no;// 订单编号
    private String operator_no;
    private String bike_no;// 单车编号
    private String area;//区域计费
    private String source;// 订单来源
    private int state;// 订单状态
    private int bike_type;// 单车类型
    private String trip_start_time;// 开始用车时间
    private String trip_end_time;// 用车结束时间
    /**
     * Duration and distance are ints and read 0 on an order built without them.
     */
    private int trip_duration;// 行车时长
    private String trip_start_location;// 起始地
    private String trip_end_location;// 目的地
    private int trip_distance;// 行车里程
    private String trip_trail;// 行车轨迹
    /**
     * Price and deposit are plain ints, so this class neither fixes their unit nor checks for
     * negative values.
     */
    private int price;// 订单价格
    private int deposit;// 单车押金
    private int calorie;// 消耗热量
    private String user_no;// 用户编号
    /**
     * Transient, so serializers that honour that modifier skip it, and it comes back null after a
     * round trip.
     */
    private transient String user_name;// 用户姓名
    private String openid;//账户openID
    /**
     * Transient too; after such a round trip it reads 0.
     */
    private transient int id; //id
    private int unit_price;
    /**
     * A boxed Long, so it is null when unset, while the int fields default to 0.
     */
    private Long timestamp;

    public int getUnit_price() {
        return unit_price;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit inside a chain.
     */
    public void setUnit_price(int unit_price) {
        this.unit_price = unit_price;
    }

    public int getDeposit() {
        return deposit;
    }

    /**
     * Returns this for chaining, e.g. new BikeOrder().setOrder_no(n).setDeposit(d).setState(s).
     */
    public BikeOrder setDeposit(int deposit) {
        this.deposit = deposit;
        return this;
    }

    public String getTrip_end_time() {
        return trip_end_time;
    }

    public BikeOrder setTrip_end_time(String trip_end_time) {
        this.trip_end_time = trip_end_time;
        return this;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public BikeOrder setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Returns 0 when the id was never set, since an int field starts at 0.
     */
    public int getId() {
        return id;
    }

    public String getOperator_no() {
        return operator_no;
    }

    public BikeOrder setOperator_no(String operator_no) {
        this.operator_no = operator_no;
        return this;
    }

    public String getOpenid() {
        return openid;
    }

    public BikeOrder setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    /**
     * Chainable like the other setters, though id is left out of toString and of serialization.
     */
    public BikeOrder setId(int id) {
        this.id = id;
        return this;
    }

    public String getOrder_no() {
        return order_no;
    }

    public BikeOrder setOrder_no(String order_no) {
        this.order_no = order_no;
        return this;
    }

    public String getBike_no() {
        return bike_no;
    }

    public BikeOrder setBike_no(String bike_no) {
        this.bike_no = bike_no;
        return this;
    }

    public String getArea() {
        return area;
    }

    public BikeOrder setArea(String area) {
        this.area = area;
        return this;
    }

    public String getSource() {
        return source;
    }

    public BikeOrder setSource(String source) {
        this.source = source;
        return this;
    }

    public int getState() {
        return state;
    }

    public BikeOrder setState(int state) {
        this.state = state;
        return this;
    }

    public int getBike_type() {
        return bike_type;
    }

    public BikeOrder setBike_type(int bike_type) {
        this.bike_type = bike_type;
        return this;
    }

    public String getTrip_start_time() {
        return trip_start_time;
    }

    public BikeOrder setTrip_start_time(String trip_start_time) {
        this.trip_start_time = trip_start_time;
        return this;
    }

    public int getTrip_duration() {
        return trip_duration;
    }

    public BikeOrder setTrip_duration(int trip_duration) {
        this.trip_duration = trip_duration;
        return this;
    }

    public String getTrip_start_location() {
        return trip_start_location;
    }

    public BikeOrder setTrip_start_location(String trip_start_location) {
        this.trip_start_location = trip_start_location;
        return this;
    }

    public String getTrip_end_location() {
        return trip_end_location;
    }

    public BikeOrder setTrip_end_location(String trip_end_location) {
        this.trip_end_location = trip_end_location;
        return this;
    }

    public int getTrip_distance() {
        return trip_distance;
    }

    public BikeOrder setTrip_distance(int trip_distance) {
        this.trip_distance = trip_distance;
        return this;
    }

    public String getTrip_trail() {
        return trip_trail;
    }

    public BikeOrder setTrip_trail(String trip_trail) {
        this.trip_trail = trip_trail;
        return this;
    }

    public int getPrice() {
        return price;
    }

    public BikeOrder setPrice(int price) {
        this.price = price;
        return this;
    }

    public String getUser_no() {
        return user_no;
    }

    public BikeOrder setUser_no(String user_no) {
        this.user_no = user_no;
        return this;
    }

    public String getUser_name() {
        return user_name;
    }

    public BikeOrder setUser_name(String user_name) {
        this.user_name = user_name;
        return this;
    }

    public int getCalorie() {
        return calorie;
    }

    /**
     * Also returns void, like setUnit_price, so a chain must end before this call.
     */
    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    @Override
    public String toString() {
        // Prints every field except the transient user_name and id; an unset timestamp shows as
        // null.
        return "BikeOrder [order_no=" + order_no + ", operator_no=" + operator_no + ", bike_no=" + bike_no + ", area=" + area + ", source=" + source
                + ", state=" + state + ", bike_type=" + bike_type + ", trip_start_time=" + trip_start_time + ", trip_end_time=" + trip_end_time
                + ", trip_duration=" + trip_duration + ", trip_start_location=" + trip_start_location + ", trip_end_location=" + trip_end_location
                + ", trip_distance=" + trip_distance + ", trip_trail=" + trip_trail + ", price=" + price + ", deposit=" + deposit + ", calorie=" + calorie
                + ", user_no=" + user_no + ", openid=" + openid + ", unit_price=" + unit_price + ", timestamp=" + timestamp + "]";
    }
}
