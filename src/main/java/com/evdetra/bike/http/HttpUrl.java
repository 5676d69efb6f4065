/*
 * Holds the server roots and the REST endpoint addresses as static string constants. Each address
 * is a scheme-plus-host string, a port that starts with a colon, and an absolute path. Most
 * endpoints hang off HTTP_BASE_URL. The payment query and unified-order endpoints use
 * HTTP_OFFICIAL_URL, the PayPal page names its own host, and MQTTHOST is a tcp broker address.
 * Several paths are shared by more than one constant (the personal_center/user/ ones and
 * customer_service/static/). Those ending in a slash leave a path segment for the caller to
 * append. It also defines status strings of the form FAIL:<reason> for bike and booking errors,
 * and the SUB_ set repeats the same values under other names.
 */
package com.evdetra.bike.http;

/**
 * 用于保存服务器地址和api地址
 */

public class HttpUrl {

    /**
     * Plain http on the same host as HTTP_URL; only BT_BASE_URL in this class is built from it.
     */
    public static final String BT_URL = "http://203.0.113.10";
    /**
     * Secure root used by HTTP_BASE_URL and also directly by the two Bluetooth reply URLs, so
     * changing it moves nearly every endpoint here.
     */
    public static final String HTTP_URL = "https://203.0.113.10";

    /**
     * The leading colon lets the port be joined straight after the host with no separator; only
     * BT_BASE_URL uses it in this class.
     */
    public static final String BT_PORT = ":31519";
    /**
     * Used by HTTP_BASE_URL and by BT_UNLOCK_REPLY and BT_LOCK_REPLY. HTTP_OFFICIAL_URL writes the
     * same port as a literal, so changing this value does not move the payment endpoints.
     */
    public static final String HTTP_PORT = ":9443";

    /**
     * HTTP_URL plus BT_PORT. No other constant in this class is built from it, so the Bluetooth
     * reply URLs below do not follow it.
     */
    public static final String BT_BASE_URL = BT_URL + BT_PORT;
    /**
     * Because every part is a static final String literal, this and each URL concatenated from it
     * is a compile-time constant. Paths start with a slash, so a base ending in the colon-prefixed
     * port joins cleanly, e.g. HTTP_URL + ":9443" + "/sharingbike/...".
     */
    public static final String HTTP_BASE_URL = HTTP_URL + HTTP_PORT;

    //正式地址
    public static final String HTTP_OFFICIAL_URL = "https://203.0.113.10:9443";

    /**
     * tcp scheme on port 1883, the standard unencrypted MQTT port. MQTTUtil keeps its own host
     * value, taken from a system property or passed to connect, rather than reading this constant.
     */
    public static final String MQTTHOST = "tcp://203.0.113.10:1883";

    //蓝牙相关
    public static final String BT_UNLOCK_REPLY = HTTP_URL + HTTP_PORT + "/sharingbike/v1.0/core/order/unlock_ack";//蓝牙订单开锁接口(ITU)
    /**
     * Like BT_UNLOCK_REPLY above, this is built from HTTP_URL + HTTP_PORT, which equals the
     * HTTP_BASE_URL prefix. It therefore uses the https root, and a change to BT_URL or BT_PORT
     * leaves it unchanged.
     */
    public static final String BT_LOCK_REPLY = HTTP_URL + HTTP_PORT + "/sharingbike/v1.0/core/order/lock";

    //自动登录接口
    public static final String AUTOLOGINURL = HTTP_BASE_URL + "/sharingbike/v1.0/authenticator/auto_login";

    //登录接口
    public static final String LOGINURL = HTTP_BASE_URL + "/sharingbike/v1.0/authenticator/login";

    //退出登录
    public static final String EXITLOGOUTURL = HTTP_BASE_URL + "/sharingbike/v1.0/authenticator/login";

    //获取短信验证码
    public static final String GETVERIFICATIONURL = HTTP_BASE_URL + "/sharingbike/v1.0/authenticator/verification_code";

    //获取附近节点列表
    public static final String GETNEARBYURL = HTTP_BASE_URL + "/sharingbike/v1.0/bikemanage/location/around";

    //单车预约
    public static final String SUBSCRIBEURL = HTTP_BASE_URL + "/sharingbike/v1.0/core/book";
    //预约取消
    public static final String CANCLESUBURL = HTTP_BASE_URL + "/sharingbike/v1.0/core/book";
    /**
     * 获取全部的电子围栏
     */
    public static final String GEOFENCEALLURL = HTTP_BASE_URL +
            "/sharingbike/v1.0/location/geofence/all";

    //获取当前状态单车订单，有无订单，订单状态等
    public static final String CURRENTSTATUS = HTTP_BASE_URL + "/sharingbike/v1.0/core/order/current";

    //根据二维码获取单车信息
    public static final String DECODESCANURL = HTTP_BASE_URL + "/sharingbike/v1.0/core/order";

    //持续订单
    public static final String TRAIL = HTTP_BASE_URL + "/sharingbike/v1.0/core/order/";
    //获取用户信息
    public static final String USERINFO = HTTP_BASE_URL + "/sharingbike/v1.0/personal_center/user";

    /**
     * The deposit refund path sits under core/deposit, while the deposit query and the deposit
     * payment (QUERYDEPOSIT, PREPAYDEPOSIT) sit under wallet/deposit; all three share
     * HTTP_BASE_URL.
     */
    public static final String DEPOSITBACK = HTTP_BASE_URL + "/sharingbike/v1.0/core/deposit/refund";

    //持续订单骑行数据获取
    public static final String TRAILDATAGET = HTTP_BASE_URL +
            "/sharingbike/v1.0/core/order/";

    //历史订单
    public static final String HISTORYORDERURL = HTTP_BASE_URL + "/sharingbike/v1.0/core/orders";

    //钱包信息
    public static final String WALLETMONEY = HTTP_BASE_URL + "/sharingbike/v1.0/wallet/accountbalance";

    //充值
    public static final String WALLETPAY = HTTP_BASE_URL + "/sharingbike/v1.0/wallet/recharge";

    //微信查询成功
    public static final String QUERYSUCCESSURL = HTTP_OFFICIAL_URL + "/payment/v1.0/weixin/orderquery";

    //支付宝查询接口
    public static final String QUERY_ALIPAY_SUCCESS = HTTP_OFFICIAL_URL + "/payment/v1.0/alipay/orderquery";

    //支付宝请求
    public static final String ALIPAYREQUEST = HTTP_OFFICIAL_URL + "/payment/v1.0/alipay/unifiedorder";

    //钱包详情
    public static final String WALLETDETAIL = HTTP_BASE_URL + "/sharingbike/v1.0/wallet/account/record";

    //钱包押金信息
    public static final String QUERYDEPOSIT = HTTP_BASE_URL + "/sharingbike/v1.0/wallet/deposit";

    //查找设定的常用地址
    public static final String QUERYFREQUENTADDRESS = HTTP_BASE_URL +
            "/sharingbike/v1.0/personal_center/user/";

    //根据地址设定值修改
    public static final String CREATEFREQUENTADDRESS = HTTP_BASE_URL +
            "/sharingbike/v1.0/personal_center/user/";

    //修改常用地址方向
    public static final String MODIFYFREQUENTADDRESS = HTTP_BASE_URL +
            "/sharingbike/v1.0/personal_center/user/";

    //修改昵称
    public static final String MODIFY_NICKNAME = HTTP_BASE_URL +
            "/sharingbike/v1.0/personal_center/user/";
    //修改头像
    public static final String UNDATE_USER_PORTRAIT = HTTP_BASE_URL +
            "/sharingbike/v1.0/personal_center/user/";

    //获取每小时收费标准
    public static final String BIKE_REICE = HTTP_BASE_URL +
            "/sharingbike/v1.0/bikemanage/bikeprice";

    //上报违规停车
    public static final String QINIUTOKEN = HTTP_BASE_URL +
            "/sharingbike/v1.0/customer_service/report/illegal_park";

    //故障反馈token获取
    public static final String FAULTQINIUTOKEN = HTTP_BASE_URL +
            "/sharingbike/v1.0/maintenance/faultreport/upload/token";

    //故障报告提交
    public static final String FAULTRECORD = HTTP_BASE_URL +
            "/sharingbike/v1.0/maintenance/faultreport/record";

    //广告投放位置
    public static final String ADVERLATLNG = HTTP_BASE_URL + "/sharingbike/v1.0/advertisement/record/location";

    //身份认证
    public static final String AUTHENTICATE = HTTP_BASE_URL + "/sharingbike/v1.0/personal_center/auth";

    //扫码协议界面
    public static final String USERAGREENURL = HTTP_BASE_URL +
            "/sharingbike/v1.0/customer_service/static/";

    //支付下订单(预支付订单创建)
    public static final String PREPAYORDER = HTTP_BASE_URL + "/sharingbike/v1.0/core/order/pay";

    //车是否存在
    public static final String IFEXISTBIKE = HTTP_BASE_URL + "/sharingbike/v1.0/bikemanage/bike";

    //用户还车协议
    public static final String RETURNBIKEABOUNT =
            HTTP_BASE_URL +
                    "/sharingbike/v1.0/customer_service/static/";

    //单车异常状态码
    //1.无效二维码，车辆不存在
    public static final String BIKE_NO_FOUND = "FAIL:NOT_FOUND";
    //2.车辆故障，无法用车
    public static final String BIKE_IN_TROUBLE = "FAIL:IN_TROUBLE";
    //3.车辆正在使用
    public static final String BIKE_IN_USE = "FAIL:BIKE_IN_USE";
    //4.该车已被预约
    public static final String BOOKED_ANOTHER = "FAIL:BOOKED_ANOTHER";
    //5，车辆预约中,非预约者
    public static final String BIKE_IN_BOOKING = "FAIL:BIKE_IN_BOOKING";
    //6.鉴权失败，无法用车
    public static final String NO_AUTH = "FAIL:AUTH";
    //蓝牙车辆未连接
    public static final String BLUE_OFFLINE = "FAIL:OFFLINE";
    //电量低
    public static final String LOW_POWER = "FAIL:LOW_POWER";
    //车辆不匹配
    public static final String NOT_MATCH = "FAIL:BIKE_NOT_MATCH";
    //无预约
    public static final String NO_BOOKING = "FAIL:NO_BOOKING";
    //支付押金
    public static final String PREPAYDEPOSIT = HTTP_BASE_URL + "/sharingbike/v1.0/wallet/deposit/cash";
    //用户未支付
    public static final String HAVE_NO_PAY_ORDER = "FAIL:HAVE_NO_PAY_ORDER";
    //用户未支付押金
    public static final String NO_DEPOSIT = "FAIL:NO_DEPOSIT";
    //用户未通过实名认证
    public static final String NO_REAL_NAME_AUTH = "FAIL:NO_REAL_NAME_AUTH";

    //预约相关异常状态码
    //车辆预约中
    public static final String SUB_BIKE_IN_BOOKING = "FAIL:BIKE_IN_BOOKING";
    //车辆故障
    public static final String SUB_BIKE_IN_TROUBLE = "FAIL:IN_TROUBLE";
    //车辆正在使用
    public static final String SUB_BIKE_IN_USE_ = "FAIL:BIKE_IN_USE";
    //车辆不存在
    public static final String SUB_BIKE_NO_FOUND = "FAIL:NOT_FOUND";
    //用户未支付
    public static final String SUB_HAVE_NO_PAY_ORDER = "FAIL:HAVE_NO_PAY_ORDER";
    //鉴权失败
    public static final String SUB_NO_AUTH = "FAIL:AUTH";
    //用户未支付押金
    public static final String SUB_NO_DEPOSIT = "FAIL:NO_DEPOSIT";
    //用户未通过实名认证
    public static final String SUB_NO_REAL_NAME_AUTH = "FAIL:NO_REAL_NAME_AUTH";

    //蓝牙车找车
    public static final String BUZZING = HTTP_BASE_URL + "/sharingbike/v1.0/core/book/buzzing";


    //押金充值协议
    public static final String RECHARGE_AGREEMENT =
            HTTP_BASE_URL +
                    "/sharingbike/v1.0/customer_service/static/";

    //会员购买协议
    public static final String PROTOCOL = HTTP_BASE_URL +
            "/sharingbike/v1.0/customer_service/static/bailey/";

    //点击会员
    public static final String SELECT_FREE = HTTP_BASE_URL + "/sharingbike/v1.0/wallet/vip/setting/";

    //购买会员
    public static final String VIP_BECOME = HTTP_BASE_URL + "/sharingbike/v1.0/wallet/vip/cash";


    //PayPal网页支付地址，用于添加头和参数
    public static final String PAYPAL_WEBVIEW = "http://pay.example:" +
            "11697" +
            "/sharingbike/v1.0/wallet/paypal";
    //账户信息
    public static final String USER_INFO = HTTP_BASE_URL + "/sharingbike/v1.0/wallet/account/";
    //邀请码
    public static final String INVITE_CODE = HTTP_BASE_URL + "/sharingbike/v1.0/personal_center/invite_code";
    //邀请好友界面
    public static final String INVITE_PAGE = HTTP_BASE_URL + "/sharingbike/v1.0/personal_center/invite_page";
    //商城地址
    public static final String STORE = HTTP_BASE_URL + "/sharingbike/v1.0/personal_center/mall";


    public static void setEnvironment(String serverUrl) {
    }
}
