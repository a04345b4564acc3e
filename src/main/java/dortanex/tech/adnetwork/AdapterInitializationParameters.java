package dortanex.tech.adnetwork;

import java.util.HashMap;

/** What a network adapter is initialized with: the server's parameters (app_id, ...). */
public interface AdapterInitializationParameters {
    HashMap<String, Object> getServerParameters();
}
