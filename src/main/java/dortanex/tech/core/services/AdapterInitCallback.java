/*
 * Bridges one network's initialization result to the adapter manager. It holds the manager and the
 * network id, and turns a finish or a failure into the matching manager call with that id, which
 * then notifies every callback waiting on that network.
 */
package dortanex.tech.core.services;

import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.AdapterInitializationListener;

/**
 * Колбек для инициализации адаптера
 */
public final class AdapterInitCallback implements AdapterInitializationListener {

        final AdapterManager manager;
        final int networkId;

        /**
         * Колбек для инициализации адаптера
         * @param manager - менеджер адаптеров
         * @param networkId - id сети
         */
        public AdapterInitCallback(final AdapterManager manager, final int networkId) {
            this.manager = manager;
            this.networkId = networkId;
        }

        @Override
        public void onInitializationFailed(AdException error) {
            manager.notifyInitializationFailed(networkId, error);
        }

        @Override
        public void onInitializationFinished() {
            manager.notifyInitializationFinished(networkId);
        }
    }
