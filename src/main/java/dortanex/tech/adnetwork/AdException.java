package dortanex.tech.adnetwork;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Класс, описывающий ошибку внутри SDK
 */
public class AdException {
    /**
     * Meant to hold one of the Code constants. getDescription treats any value it does not list,
     * such as 5, as an internal error.
     */
    private final int code;

    private final String message;
    /**
     * Kept by reference. Constructors that take a map store the caller's instance, and
     * getExternalInfo returns that same instance, so changes on either side are visible to the
     * other. This map appears in toString but is not written by toJSONString.
     */
    private final HashMap<String, Object> externalInfo;
    /**
     * Captured when the object is built, so it shows where this error object was created. That may
     * differ from where the failure was first detected. The first frames belong to the capture
     * call and the constructor itself.
     */
    private final StackTraceElement[] stackTrace;
    /**
     * The only mutable field. It stays null until setCaused is called.
     */
    private String caused;

    /**
     * Конструктор объекта ошибки с параметрами по умолчанию
     *
     * @param code public static идентификатор типа ошибки
     */
    public AdException(int code) {
        this.code = code;
        // An empty string rather than null, so constructors without a message never produce a null
        // message.
        message = "";
        externalInfo = new HashMap<>();
        stackTrace = Thread.currentThread().getStackTrace();
    }

    /**
     * Конструктор объекта ошибки
     *
     * @param code         public static идентификатор типа ошибки
     * @param externalInfo Поля с любой дополнительной информацией об ошибке
     */
    public AdException(int code, HashMap<String, Object> externalInfo) {
        this.code = code;
        message = "";
        this.externalInfo = externalInfo;
        stackTrace = Thread.currentThread().getStackTrace();
    }

    /**
     * Конструктор объекта ошибки
     *
     * @param code    public static идентификатор типа ошибки
     * @param message Сообщение о причине возникновения ошибки
     */
    public AdException(int code, String message) {
        this.code = code;
        this.message = message;
        externalInfo = new HashMap<>();
        stackTrace = Thread.currentThread().getStackTrace();
    }

    /**
     * Конструктор объекта ошибки
     *
     * @param code         public static идентификатор типа ошибки
     * @param message      Сообщение о причине возникновения ошибки
     * @param externalInfo Поля с любой дополнительной информацией об ошибке
     */
    public AdException(int code, String message, HashMap<String, Object> externalInfo) {
        this.code = code;
        this.message = message;
        this.externalInfo = externalInfo;
        stackTrace = Thread.currentThread().getStackTrace();

        new Exception().printStackTrace();
    }

    /**
     * Возвращает причину возникновения ошибки, переданную ранее функцией {@link #setCaused(String)}
     *
     * @return причина возникновения ошибки
     */
    public String getCaused() {
        return caused;
    }

    /**
     * Возвращает public static идентификатор типа ошибки
     *
     * @return public static идентификатор типа ошибки
     */
    public int getCode() {
        return code;
    }

    /**
     * Возвращает описание ошибки по её коду
     *
     * @return описание в виде строки
     */
    public String getDescription() {
        // Code 5 has no case here. Like any other unlisted value, it returns the internal-error
        // text.
        switch (code) {
            case Code.INTERNAL_ERROR:
                return Description.INTERNAL_ERROR;
            case Code.SERVER_ERROR:
                return Description.SERVER_ERROR;
            case Code.TIMEOUT_ERROR:
                return Description.TIMEOUT_ERROR;
            case Code.NO_CONTENT_ERROR:
                return Description.NO_CONTENT_ERROR;
            case Code.INCORRECT_AD_UNIT_ERROR:
                return Description.INCORRECT_AD_UNIT_ERROR;
            case Code.AUTH_ERROR:
                return Description.AUTH_ERROR;
            case Code.DEPRECATED_ERROR:
                return Description.DEPRECATED_ERROR;
            case Code.NOT_IMPLEMENTED_ERROR:
                return Description.NOT_IMPLEMENTED_ERROR;
            default:
                return Description.INTERNAL_ERROR;
        }
    }

    /**
     * Возвращает поля с любой дополнительной информацией об ошибке
     *
     * @return поля с любой дополнительной информацией об ошибке
     */
    public HashMap<String, Object> getExternalInfo() {
        return externalInfo;
    }

    /**
     * Возвращает сообщение о причине возникновения ошибки
     *
     * @return сообщение о причине возникновения ошибки
     */
    public String getMessage() {
        return message;
    }

    /**
     * Возвращает стек вызовов до момента создания объекта ошибки. Может быть полезен для поиска причины ошибки.
     *
     * @return стек вызовов на момент создания объекта ошибки
     */
    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }

    /**
     * Функция для установки причины ошибки
     *
     * @param caused причина ошибки
     */
    public void setCaused(String caused) {
        this.caused = caused;
    }

    /**
     * Метод преобразования объекта ошибки в JSON строку
     *
     * @return JSON строка
     */
    @NonNull
    public String toJSONString() {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("code", getCode());
            jsonObject.put("description", getDescription());
            jsonObject.put("message", getMessage());
            jsonObject.put("stackTrace", new JSONArray(getStackTrace()));
            // org.json removes a key whose value is null, so "caused" is missing from the output
            // until setCaused has been given a non-null value.
            jsonObject.put("caused", getCaused());

            return jsonObject.toString();
        } catch (JSONException e) {
            // Falling back to toString keeps the @NonNull promise when building the JSON fails.
            return toString();
        }
    }

    @Override
    @NonNull
    public String toString() {
        return "AdException{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", externalInfo=" + externalInfo +
                ", stackTrace=" + Arrays.toString(stackTrace) +
                ", caused='" + caused + '\'' +
                '}';
    }

    /**
     * Класс со статическими полями. Содержит public static идентификаторы ошибок
     */
    public static final class Code {
        /**
         * Прочая ошибка внутри SDK
         */
        public static final int INTERNAL_ERROR = 1;
        /**
         * Ошибка получения контента с сервера
         */
        public static final int SERVER_ERROR = 2;
        /**
         * Программный таймаут
         */
        public static final int TIMEOUT_ERROR = 3;
        /**
         * Не удалось получить из запроса никакие форматы и реклама не будет выдана
         */
        public static final int NO_CONTENT_ERROR = 4;
        /**
         * Ошибка, возникающая, если передан неправильный id рекламного блока
         */
        public static final int INCORRECT_AD_UNIT_ERROR = 6;
        /**
         * Ошибка, возникающая, если не удалось авторизоваться перед началом загрузки рекламы
         */
        public static final int AUTH_ERROR = 7;
        /**
         * Ошибка, возникающая, если пытаемся использовать устаревший сборочный модуль
         */
        public static final int DEPRECATED_ERROR = 8;
        /**
         * Ошибка, возникающая, если вызванный метод не был реализован полностью
         */
        public static final int NOT_IMPLEMENTED_ERROR = 9;

    }

    /**
     * Класс со статическими полями. Содержит описания ошибок, возвращаемые функцией {@link #getDescription()} для каждого
     * из идентификаторов из {@link Code}
     */
    public static final class Description {
        public static final String INTERNAL_ERROR = "An error has occurred in the operation of the SDK.";
        public static final String SERVER_ERROR = "An error occurred while connecting to the server.";
        public static final String TIMEOUT_ERROR = "A timeout error has occurred. Check internet connection.";
        public static final String NO_CONTENT_ERROR = "No content. Ad was not filled.";
        public static final String INCORRECT_AD_UNIT_ERROR = "Incorrect ad unit error has occurred.";
        public static final String AUTH_ERROR = "An error while auth has occurred.";
        public static final String DEPRECATED_ERROR = "Deprecated module error has occurred. Please update dependencies in build.gradle.";
        public static final String NOT_IMPLEMENTED_ERROR = "Method is not implemented.";
    }
}
