// Stand-in for Tencent LiteAV's TXLivePushConfig (com.tencent.rtmp): push settings; the app keeps the defaults.
package com.tencent.rtmp;

public class TXLivePushConfig {
}
