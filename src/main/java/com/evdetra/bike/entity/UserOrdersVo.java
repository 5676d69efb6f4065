/*
 * Holds a page of a user's orders: a total count and a list of BikeOrder items.
 */
package com.evdetra.bike.entity;

import java.util.List;

import org.msgpack.annotation.Index;

public class UserOrdersVo {
    @Index(0)
    private long total;
    @Index(1)
    private List<BikeOrder> bikeOrders;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<BikeOrder> getBikeOrders() {
        return bikeOrders;
    }

    public void setBikeOrders(List<BikeOrder> bikeOrders) {
        this.bikeOrders = bikeOrders;
    }

    @Override
    public String toString() {
        return "UserOrdersVo{" +
                "total=" + total +
                ", bikeOrders=" + bikeOrders +
                '}';
    }
}
