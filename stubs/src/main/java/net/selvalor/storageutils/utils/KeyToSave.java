// Stand-in for the maker's storage library: a value stored under its key.
package net.selvalor.storageutils.utils;

public interface KeyToSave {

    String getKey();

    void setKey(String key);
}
