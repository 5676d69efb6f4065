package com.evdetra.bike.entity;

import java.io.Serializable;

import org.msgpack.annotation.Message;

/**
 * The booking push carried in Notify. Nothing reads its fields.
 */
@Message
public class PostBookOrder implements Serializable {
}
