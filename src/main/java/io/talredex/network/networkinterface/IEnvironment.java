package io.talredex.network.networkinterface;

/**
 * 传递基础 URL 的接口
 */
public interface IEnvironment {
    /**
     * Base URL for the formal environment; the test URL comes from getTest().
     */
    String getFormal();

    String getTest();
}
