package com.evdetra.bike.entity;

/**
 * The HTTP reply of an unlock request; the same shape as the MQTT one.
 */
public class CreateOrderVo extends com.evdetra.dto.CreateOrderVo {
}
