/*
 * Two switches: whether to show logs and whether to target pre-production.
 */
package io.talredex.network.networkinterface;

public interface NetworkConfig {
    // 是否显示LOG日志
    boolean showLog();

    // 是否开启预上产环境
    boolean station();
}
