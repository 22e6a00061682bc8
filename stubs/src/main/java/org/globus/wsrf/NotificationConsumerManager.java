// Stand-in for the Globus WSRF container: notification consumers (type only; nothing here notifies).
package org.globus.wsrf;

public interface NotificationConsumerManager {
}
