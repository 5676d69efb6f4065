/*
 * Wraps one notification as a msgpack message: an int type plus three payloads, a PostOrder, a
 * PostBookOrder from bike.entity and a CreateOrderVo, at indexes 0 to 3. Nothing in the class ties
 * the type to which payload is set, and unset payloads stay null, so readers must check for null.
 */
package com.evdetra.dto;

import com.evdetra.bike.entity.PostBookOrder;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class Notify implements Serializable{
	@Index(0)
	private int type;
	@Index(1)
	private PostOrder postOrder;
	@Index(2)
	private PostBookOrder postBookOrder;
	@Index(3)
	private CreateOrderVo createOrder;

	public CreateOrderVo getCreateOrder() {
		return createOrder;
	}

	public void setCreateOrder(CreateOrderVo createOrder) {
		this.createOrder = createOrder;
	}

	public Notify() {
		super();
	}

	/**
	 * Sets all four fields at once. Pass null for payloads that don't apply.
	 */
	public Notify(int type, PostOrder postOrder, PostBookOrder postBookOrder, CreateOrderVo createOrder) {
		super();
		this.type = type;
		this.postOrder = postOrder;
		this.postBookOrder = postBookOrder;
		this.createOrder = createOrder;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public PostOrder getPostOrder() {
		return postOrder;
	}

	public void setPostOrder(PostOrder postOrder) {
		this.postOrder = postOrder;
	}

	public PostBookOrder getPostBookOrder() {
		return postBookOrder;
	}

	public void setPostBookOrder(PostBookOrder postBookOrder) {
		this.postBookOrder = postBookOrder;
	}

	@Override
	public String toString() {
		return "Notify [type=" + type + ", postOrder=" + postOrder + ", postBookOrder=" + postBookOrder
				+ ", createOrder=" + createOrder + "]";
	}

	

}
