/*
 * Declares no request methods, so any proxy built from it offers no calls.
 */
package io.talredex.network.retrofitinterface;

public interface YunStoreShopMiniProgram {
}
