/*
 * Maps a NetworkClientType to a new client; both branches return a fresh RetrofitClient, and a
 * null type throws NullPointerException at the switch.
 */
package com.dj.dingjunmall.easypay.network;

import com.dj.dingjunmall.easypay.enums.NetworkClientType;

public class NetworkClientFactory {

    public static NetworkClientInterf newClient(NetworkClientType type) {
        switch (type) {
            case Retrofit:
                return new RetrofitClient();

            default:
                return new RetrofitClient();
        }

    }
}
