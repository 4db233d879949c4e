/*
 * Keeps the server base URLs the splash tries, in a list that can be changed at run time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.utils.MyAppClass;

/**
 * The content servers the splash tries, each a base URL ending in "/", from the server_list setting.
 */
public final class ServerConfig {
    /**
     * Filled when the class is first loaded, so MyAppClass.instance must already be set by then.
     * The list is copied into an ArrayList, so entries can be added or removed.
     */
    public static List<String> servers = new ArrayList<>(Arrays.asList(MyAppClass.instance.getResources().getStringArray(R.array.server_list)));
}
