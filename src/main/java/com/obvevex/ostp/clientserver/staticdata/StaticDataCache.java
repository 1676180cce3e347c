package com.obvevex.ostp.clientserver.staticdata;

/**
 * The client's cache of static data; StaticDataBase creates one when it is loaded. Nothing reads
 * from it yet.
 */
public final class StaticDataCache {
}
