/*
 * Holds the unique name, input data and Worker class common to work requests; the fields are
 * package-private so subclasses and builders set them directly.
 */
package work;

import androidx.work.Data;
import androidx.work.Worker;

public class BaseWorkRequest {
    String uniqueName;
    Data inputData;
    Class<? extends Worker> worker;

    public BaseWorkRequest() {
    }

    public Data getInputData() {
        return inputData;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public Class<? extends Worker> getWorker() {
        return worker;
    }
}
