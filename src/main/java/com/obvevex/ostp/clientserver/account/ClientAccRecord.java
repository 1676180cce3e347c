package com.obvevex.ostp.clientserver.account;

import app.admin.DateFormats;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.datamodel.types.ClientRoleQualifier;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingExchangeField;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One client account row. Equality, the hash code and the string form depend only on
 * btrieveAccount.
 */
public class ClientAccRecord implements Serializable
{
	private static final Logger logger = LoggerFactory.getLogger(ClientAccRecord.class);

	private static final long serialVersionUID = 4552862450034468716L;

	public String btrieveAccount;

	public String institution;

	public String shortName;

	public String masterAccount;

	public String contact;

	public short isNoLongerValid;

	public String dateUpdate;

	public String backOffAccount;

	public int clientAccIdOracle;

	public String alias;

	public short clientAccTypeId;
	public String account;
	public String officePrefix;
	public String branch;
	public String entity;
	public String sub;
	public String depot;

	private ClearingExchangeField[] clearingExchangeFields;

	private int clientRoleQualifier;

	public ClientAccRecord()
	{
	}

	public ClientAccRecord(final ResultSet srcRs)
	{
		// The parse result is ignored. After a SQL failure the object is left holding the clear()
		// placeholders.
		parseResultSetNonPCAM(srcRs);
	}

	private boolean parseResultSetNonPCAM(final ResultSet srcRs)
	{
		// Resets to the placeholders first, so columns that fail to read keep their defaults.
		// masterAccount, contact and officePrefix are not reset by clear().
		clear();

		try
		{
			this.btrieveAccount = DictionaryUtils.sanitizeText(srcRs.getString("BTRIEVEACCOUNT"));
			this.institution = DictionaryUtils.sanitizeText(srcRs.getString("INSTITUTION"));
			this.shortName = DictionaryUtils.sanitizeText(srcRs.getString("SHORTNAME"));
			this.masterAccount = DictionaryUtils.sanitizeText(srcRs.getString("ACCOUNTDESC"));
			try
			{
				this.contact = DictionaryUtils.sanitizeText(srcRs.getString("CONTACTPERSON"));
			}
			catch (Exception e)
			{
				this.contact = "";
				logger.error("failed reading col CONTACTPERSON, err: " + e.getMessage());
				logger.error(e.getMessage(), e);
			}
			// The column stores validity, and this field stores the inverse: ISVALID 0 gives 1 (no
			// longer valid), and any other value gives 0.
			this.isNoLongerValid = (srcRs.getShort("ISVALID") == 0) ? (short)1 : (short)0;

			Timestamp dateUpdateTime = null;
			try
			{
				dateUpdateTime = srcRs.getTimestamp("DATEUPDATE");
			}
			catch (SQLException e)
			{
				// dateUpdate keeps its default
			}
			if (dateUpdateTime != null)
			{
				this.dateUpdate = DateFormats.formatDate("yyyy/MM/dd HH:mm:ss", dateUpdateTime);
			}

			this.backOffAccount = DictionaryUtils.trimOrDefault(srcRs.getString("BACKOFFACCOUNT"));
			this.clientAccIdOracle = srcRs.getInt("CLIENTACCID");
			// Stored as the raw code. The getter maps it through ClientRoleQualifier on every
			// call.
			this.clientRoleQualifier = srcRs.getInt("CLIENTROLEQUALIFIER");
			try
			{
				this.alias = DictionaryUtils.sanitizeText(srcRs.getString("ALIAS"));
			}
			catch (SQLException e)
			{
				// alias keeps its default
			}

			clearingExchangeFields = ClientAcc.parseClearingKeys(srcRs);
		}
		catch (SQLException sqlE)
		{
			// Any SQL error resets every field, so a partly filled record is never left behind.
			clear();
			logger.info("Error during ClientAccRecord.parseResultSet: " + sqlE.toString() + "]");
			return false;
		}
		return true;
	}

	/**
	 * Fills the fields with placeholders: "-" for most text fields, an empty string for some, and
	 * -1 for the id to mark it as unset.
	 */
	public void clear()
	{
		this.btrieveAccount = "-";
		this.institution = "-";
		this.isNoLongerValid = 0;
		this.dateUpdate = "-";
		this.backOffAccount = "";
		this.alias = "";
		this.clientAccIdOracle = -1;
		this.branch = "-";
		this.account = "-";
		this.sub = "-";
		this.depot = "-";
		this.entity = "-";
		this.shortName = "";
	}

	@Override
	public int hashCode()
	{
		// Throws a NullPointerException if btrieveAccount has been set to null through the setter.
		return this.btrieveAccount.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof ClientAccRecord)
		{
			if (this.btrieveAccount.equals(((ClientAccRecord)obj).btrieveAccount))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString()
	{
		return this.btrieveAccount;
	}

	/**
	 * @return the btrieveAccount
	 */
	public String getBtrieveAccount()
	{
		return this.btrieveAccount;
	}

	/**
	 * @param btrieveAccount the btrieveAccount to set
	 */
	public void setBtrieveAccount(String btrieveAccount)
	{
		this.btrieveAccount = btrieveAccount;
	}

	/**
	 * @return the alias
	 */
	public String getAlias()
	{
		return this.alias;
	}

	/**
	 * @param alias the alias to set
	 */
	public void setAlias(String alias)
	{
		this.alias = alias;
	}

	/**
	 * @return the backOffAccount
	 */
	public String getBackOffAccount()
	{
		return this.backOffAccount;
	}

	/**
	 * @param backOffAccount the backOffAccount to set
	 */
	public void setBackOffAccount(String backOffAccount)
	{
		this.backOffAccount = backOffAccount;
	}

	/**
	 * @return the clientAccIdOracle
	 */
	public int getClientAccIdOracle()
	{
		return this.clientAccIdOracle;
	}

	/**
	 * @param clientAccIdOracle the clientAccIdOracle to set
	 */
	public void setClientAccIdOracle(int clientAccIdOracle)
	{
		this.clientAccIdOracle = clientAccIdOracle;
	}

	/**
	 * @return the clientAccTypeId
	 */
	public short getClientAccTypeId()
	{
		return this.clientAccTypeId;
	}

	/**
	 * @param clientAccTypeId the clientAccTypeId to set
	 */
	public void setClientAccTypeId(short clientAccTypeId)
	{
		this.clientAccTypeId = clientAccTypeId;
	}

	/**
	 * @return the dateUpdate
	 */
	public String getDateUpdate()
	{
		return this.dateUpdate;
	}

	/**
	 * @param dateUpdate the dateUpdate to set
	 */
	public void setDateUpdate(String dateUpdate)
	{
		this.dateUpdate = dateUpdate;
	}

	/**
	 * @return the institution
	 */
	public String getInstitution()
	{
		return this.institution;
	}

	/**
	 * @param institution the institution to set
	 */
	public void setInstitution(String institution)
	{
		this.institution = institution;
	}

	/**
	 * @return the shortName
	 */
	public String getShortName()
	{
		return this.shortName;
	}

	/**
	 * @param shortName the shortName to set
	 */
	public void setShortName(String shortName)
	{
		this.shortName = shortName;
	}

	/**
	 * @return the isNoLongerValid
	 */
	public short getIsNoLongerValid()
	{
		return this.isNoLongerValid;
	}

	/**
	 * @param isNoLongerValid the isNoLongerValid to set
	 */
	public void setIsNoLongerValid(short isNoLongerValid)
	{
		this.isNoLongerValid = isNoLongerValid;
	}

	/**
	 * @return the account
	 */
	public String getAccount()
	{
		return this.account;
	}

	/**
	 * @param account the account to set
	 */
	public void setAccount(String account)
	{
		this.account = account;
	}

	/**
	 * @return the masterAccount
	 */
	public String getMasterAccount()
	{
		return this.masterAccount;
	}

	/**
	 * @param masterAccount the masterAccount to set
	 */
	public void setMasterAccount(String masterAccount)
	{
		this.masterAccount = masterAccount;
	}

	/**
	 * @return the branch
	 */
	public String getBranch()
	{
		return this.branch;
	}

	/**
	 * @param branch the branch to set
	 */
	public void setBranch(String branch)
	{
		this.branch = branch;
	}

	/**
	 * @return the depot
	 */
	public String getDepot()
	{
		return this.depot;
	}

	/**
	 * @param depot the depot to set
	 */
	public void setDepot(String depot)
	{
		this.depot = depot;
	}

	/**
	 * @return the entity
	 */
	public String getEntity()
	{
		return this.entity;
	}

	/**
	 * @param entity the entity to set
	 */
	public void setEntity(String entity)
	{
		this.entity = entity;
	}

	/**
	 * @return the sub
	 */
	public String getSub()
	{
		return this.sub;
	}

	/**
	 * @param sub the sub to set
	 */
	public void setSub(String sub)
	{
		this.sub = sub;
	}

	/**
	 * @return the officePrefix
	 */
	public String getOfficePrefix()
	{
		return this.officePrefix;
	}

	/**
	 * @param officePrefix the officePrefix to set
	 */
	public void setOfficePrefix(String officePrefix)
	{
		this.officePrefix = officePrefix;
	}

	/**
	 * @return the contact
	 */
	public String getContact()
	{
		return this.contact;
	}

	/**
	 * @param contact the contact to set
	 */
	public void setContact(String contact)
	{
		this.contact = contact;
	}

	public void setClearingExchangeFields(ClearingExchangeField[] clearingExchangeFields)
	{
		this.clearingExchangeFields = clearingExchangeFields;
	}

	public ClearingExchangeField[] getClearingExchangeFields()
	{
		return this.clearingExchangeFields;
	}

	public int getClientRoleQualifier()
	{
		// Goes through the enum, so a code that ClientRoleQualifier does not recognise is handled
		// by fromCode, not by this getter.
		return ClientRoleQualifier.fromCode(Integer.valueOf(this.clientRoleQualifier)).getCode();
	}
}
