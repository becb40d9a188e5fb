// Stand-in for Getui's GTNotificationMessage (com.igexin.sdk): a notification message (a type only here).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
