// Stand-in for com.google.gson.m_2, an obfuscated interface of a shrunk copy of Gson: the context a
// tree serializer writes nested values with. The code calls none of its members.
package com.google.gson;

public interface m_2 {
}
