/*
 * Holds the session token returned at sign-in in the single field encryption, with get, set and
 * toString.
 */
package com.evdetra.bike.entity;

/**
 * Reply of the sign-in (authenticator/login): the session token.
 */
public class LoginReturn {

    private String encryption;

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    /**
     * Prints the token itself, so logging this object writes the token to the log.
     */
    @Override
    public String toString() {
        return "LoginReturn{" +
                "encryption=" + encryption +
                '}';
    }
}
