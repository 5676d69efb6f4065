/*
 * Holds an account balance as a string, exactly as given, with a getter, a setter and a toString
 * for logging.
 */
package com.evdetra.bike.entity;

public class WalletMoney {
    private String account_balance;

    public String getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(String account_balance) {
        this.account_balance = account_balance;
    }

    @Override
    public String toString() {
        return "WalletMoney [account_balance=" + account_balance + "]";
    }

}
