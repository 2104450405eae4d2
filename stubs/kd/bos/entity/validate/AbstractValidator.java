// Stand-in for the host: the host hands the data entities and the entity key in and reads the error messages out.
package kd.bos.entity.validate;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.ExtendedDataEntity;

public abstract class AbstractValidator {
	private ExtendedDataEntity[] dataEntities = new ExtendedDataEntity[0];
	private String entityKey;
	private final List<String> errorMessages = new ArrayList<>();

	public abstract void validate();

	public ExtendedDataEntity[] getDataEntities() {
		return dataEntities;
	}

	public void setDataEntities(ExtendedDataEntity[] dataEntities) {
		this.dataEntities = dataEntities;
	}

	public String getEntityKey() {
		return entityKey;
	}

	public void setEntityKey(String entityKey) {
		this.entityKey = entityKey;
	}

	/** Each message names the entity it rejects by its place in the batch, counted from 1. */
	public void addErrorMessage(ExtendedDataEntity dataEntity, String message) {
		errorMessages.add("entity " + (dataEntity.getDataEntityIndex() + 1) + ": " + message);
	}

	public List<String> getErrorMessages() {
		return errorMessages;
	}
}
