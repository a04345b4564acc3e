package dortanex.tech.core.services;

import adnetwork.AdError;
import adnetwork.InitializationListener;

/**
 * Колбек для инициализации адаптера
 */
public final class AdapterInitCallback implements InitializationListener {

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

        /**
         * Both methods pass the result to the manager under the stored networkId, and the manager
         * tells every listener waiting on that network.
         */
        @Override
        public void onInitializationFailed(AdError error) {
            manager.notifyInitializationFailed(networkId, error);
        }

        @Override
        public void onInitializationFinished() {
            manager.notifyInitializationFinished(networkId);
        }
    }
