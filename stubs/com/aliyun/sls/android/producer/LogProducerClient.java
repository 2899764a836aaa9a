// Stand-in for Aliyun SLS Android producer's LogProducerClient, not served here: nothing is sent;
// with persistence on, each log is appended as one line of JSON to the configured file.
package com.aliyun.sls.android.producer;

import org.json.JSONObject;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class LogProducerClient {
    private final LogProducerConfig config;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
    }

    public LogProducerResult addLog(Log log) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        if (config.persistent == 0 || config.persistentFilePath == null) {
            return LogProducerResult.LOG_PRODUCER_OK;
        }
        synchronized (this) {
            try (Writer writer = new FileWriter(config.persistentFilePath, true)) {
                writer.write(new JSONObject(log.getContent()).toString());
                writer.write('\n');
                return LogProducerResult.LOG_PRODUCER_OK;
            } catch (IOException e) {
                return LogProducerResult.LOG_PRODUCER_PERSISTENT_ERROR;
            }
        }
    }
}
