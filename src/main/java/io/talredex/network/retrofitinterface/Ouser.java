/*
 * Declares no endpoints, so a Retrofit proxy of it has no calls.
 */
package io.talredex.network.retrofitinterface;

public interface Ouser {
}
