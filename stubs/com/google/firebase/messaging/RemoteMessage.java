// Stand-in for Firebase Messaging's RemoteMessage (not served by the registries here): a pushed
// message with an id, a sender, an optional data payload and an optional notification payload,
// built as the platform would deliver it.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final String messageId;
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /** data is empty and notification null when the message carries no such payload. */
    public RemoteMessage(String messageId, String from, Map<String, String> data, Notification notification) {
        this.messageId = messageId;
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
