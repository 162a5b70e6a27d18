/*
 * Holds one note record as public fields and moves it through Apache Thrift protocols: read and
 * write look up a scheme factory by the protocol's scheme class and let that scheme fill or emit
 * the fields. Object-valued fields count as present when non-null, while the three primitive
 * fields (type, active, usn) keep their presence in a shared bit set that their setters, clear,
 * the copy constructor and setFieldValue all update. The generic Thrift accessors (getFieldValue,
 * setFieldValue, isSet, fieldForId) switch over NoteField and route to the typed getters and
 * setters. equals, compareTo and toString all walk the seventeen fields in id order and consult
 * presence before looking at values. A static block builds the field metadata map and registers it
 * with Thrift's FieldMetaData registry.
 */
package com.huawei.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class Note implements Serializable, Cloneable, TBase
{
	/**
	 * Protocol descriptors for the struct and its fields; each TField carries the wire name, the
	 * Thrift type code (TType: 11 string, 8 i32, 15 list, 12 struct, 2 bool) and the field id.
	 */
	static final TStruct STRUCT_DESC = new TStruct("Note");

	/**
	 * Field ids run from 1 to 17 and are what identifies a field on the wire, so renumbering one
	 * breaks exchange with any peer built against the existing numbering.
	 */
	static final TField GUID_FIELD_DESC = new TField("guid", (byte) 11, (short) 1);
	static final TField BOOK_GUID_FIELD_DESC = new TField("bookGuid", (byte) 11, (short) 2);
	static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 3);
	static final TField SUMMARY_FIELD_DESC = new TField("summary", (byte) 11, (short) 4);

	static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 5);

	/**
	 * Lists carry type code 15; the element type (Page, Tag or Resource structs) is recorded
	 * separately in META_DATA_MAP rather than in this descriptor.
	 */
	static final TField PAGES_FIELD_DESC = new TField("pages", (byte) 15, (short) 6);

	static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", (byte) 12, (short) 7);

	static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", (byte) 11, (short) 8);
	static final TField MODIFY_TIME_FIELD_DESC = new TField("modifyTime", (byte) 11, (short) 9);
	static final TField DELETE_TIME_FIELD_DESC = new TField("deleteTime", (byte) 11, (short) 10);

	static final TField ACTIVE_FIELD_DESC = new TField("active", (byte) 2, (short) 11);

	static final TField TAGS_FIELD_DESC = new TField("tags", (byte) 15, (short) 12);

	static final TField USN_FIELD_DESC = new TField("usn", (byte) 8, (short) 13);

	static final TField CONTENT_FIELD_DESC = new TField("content", (byte) 11, (short) 14);
	static final TField CONTENT_MD5_FIELD_DESC = new TField("contentMD5", (byte) 11, (short) 15);

	static final TField RESOURCES_FIELD_DESC = new TField("resources", (byte) 15, (short) 16);

	static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 17);

	/**
	 * Maps a scheme class to the factory that serializes this struct in that scheme; read and
	 * write index it with the protocol's getScheme() result, so only the two classes registered
	 * below can be served.
	 */
	private static final Map SCHEME_FACTORIES = new HashMap();
	static
	{
		// Both the standard (field-tagged) scheme and the tuple scheme are registered, so the same
		// object can be sent over either kind of protocol.
		SCHEME_FACTORIES.put(StandardScheme.class, new NoteStandardSchemeFactory((byte) 0));
		SCHEME_FACTORIES.put(TupleScheme.class, new NoteTupleSchemeFactory((byte) 0));
	}

	/**
	 * Public so the scheme classes and callers can touch fields directly; for every reference
	 * field, null means "not set", which is what the isXxxSet methods, toString, equals and
	 * compareTo all rely on.
	 */
	public String guid;
	public String bookGuid;
	public String title;
	public String summary;
	/**
	 * A primitive int cannot be null, so its presence is tracked by bit 0 of issetBitVector
	 * instead of by its value.
	 */
	public int type;
	public List pages;
	public NoteAttributes attributes;
	public String createTime;
	public String modifyTime;
	public String deleteTime;
	public boolean active;
	public List tags;
	public int usn;
	public String content;
	public String contentMD5;
	public List resources;
	public String password;
	/**
	 * Presence bits for the primitive fields: bit 0 for type, bit 1 for active, bit 2 for usn; the
	 * bit, not the value, decides whether the field is written, printed, compared or reported by
	 * isSet.
	 */
	private BitSet issetBitVector = new BitSet(3);

	public final String getGuid()
	{
		return guid;
	}

	/**
	 * Returns this so setters can be chained; passing null is the way to mark a reference field as
	 * unset, since no separate flag exists for it.
	 */
	public final Note setGuid(String guid)
	{
		this.guid = guid;
		return this;
	}

	/**
	 * Presence is derived purely from non-nullness; an empty string still counts as set.
	 */
	public final boolean isGuidSet()
	{
		if (guid != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final String getBookGuid()
	{
		return bookGuid;
	}

	public final Note setBookGuid(String bookGuid)
	{
		this.bookGuid = bookGuid;
		return this;
	}

	public final boolean isBookGuidSet()
	{
		if (bookGuid != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final String getTitle()
	{
		return title;
	}

	public final Note setTitle(String title)
	{
		this.title = title;
		return this;
	}

	public final boolean isTitleSet()
	{
		if (title != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final String getSummary()
	{
		return summary;
	}

	public final Note setSummary(String summary)
	{
		this.summary = summary;
		return this;
	}

	public final boolean isSummarySet()
	{
		if (summary != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final int getType()
	{
		return type;
	}

	/**
	 * Always sets the presence bit, so setType(0) makes the field present even though 0 equals the
	 * default value that an unset field holds.
	 */
	public final Note setType(int type)
	{
		this.type = type;
		setTypeSet(true);
		return this;
	}

	public final boolean isTypeSet()
	{
		return issetBitVector.get(0);
	}

	/**
	 * Clearing the bit leaves the stored int untouched; the value is simply ignored afterwards by
	 * presence-aware methods.
	 */
	public final void setTypeSet(boolean value)
	{
		issetBitVector.set(0, value);
	}

	/**
	 * Treats a null list as zero entries, so callers can size loops without a null check; an empty
	 * but non-null list still counts as set.
	 */
	public final int getPagesCount()
	{
		if (pages == null)
		{
			return 0;
		}
		else
		{
			return pages.size();
		}
	}

	public final List getPages()
	{
		return pages;
	}

	/**
	 * Stores the caller's list reference directly, so later changes the caller makes to that list
	 * are visible through this note.
	 */
	public final Note setPages(List pages)
	{
		this.pages = pages;
		return this;
	}

	public final boolean isPagesSet()
	{
		if (pages != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final NoteAttributes getAttributes()
	{
		return attributes;
	}

	public final Note setAttributes(NoteAttributes attributes)
	{
		this.attributes = attributes;
		return this;
	}

	public final boolean isAttributesSet()
	{
		if (attributes != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final String getCreateTime()
	{
		return createTime;
	}

	public final Note setCreateTime(String createTime)
	{
		this.createTime = createTime;
		return this;
	}

	public final boolean isCreateTimeSet()
	{
		if (createTime != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final String getModifyTime()
	{
		return modifyTime;
	}

	public final Note setModifyTime(String modifyTime)
	{
		this.modifyTime = modifyTime;
		return this;
	}

	public final boolean isModifyTimeSet()
	{
		if (modifyTime != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Same non-null rule as the other reference fields; deleteTime is otherwise read and written
	 * through the public field or setFieldValue.
	 */
	public final boolean isDeleteTimeSet()
	{
		if (deleteTime != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final boolean getActive()
	{
		return active;
	}

	/**
	 * Like setType, this marks the field present even when the value is false, so an explicit
	 * false is distinguishable from "never set".
	 */
	public final Note setActive(boolean active)
	{
		this.active = active;
		setActiveSet(true);
		return this;
	}

	public final boolean isActiveSet()
	{
		return issetBitVector.get(1);
	}

	public final void setActiveSet(boolean value)
	{
		issetBitVector.set(1, value);
	}

	public final int getTagsCount()
	{
		if (tags == null)
		{
			return 0;
		}
		else
		{
			return tags.size();
		}
	}

	public final List getTags()
	{
		return tags;
	}

	public final Note setTags(List tags)
	{
		this.tags = tags;
		return this;
	}

	public final boolean isTagsSet()
	{
		if (tags != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final int getUsn()
	{
		return usn;
	}

	/**
	 * Marks usn present; getUsn still returns 0 for an unset usn, so check isUsnSet when 0 must be
	 * told apart from absence.
	 */
	public final Note setUsn(int usn)
	{
		this.usn = usn;
		setUsnSet(true);
		return this;
	}

	public final boolean isUsnSet()
	{
		return issetBitVector.get(2);
	}

	public final void setUsnSet(boolean value)
	{
		issetBitVector.set(2, value);
	}

	public final String getContent()
	{
		return content;
	}

	public final Note setContent(String content)
	{
		this.content = content;
		return this;
	}

	public final boolean isContentSet()
	{
		if (content != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final String getContentMD5()
	{
		return contentMD5;
	}

	public final Note setContentMD5(String contentMD5)
	{
		this.contentMD5 = contentMD5;
		return this;
	}

	public final boolean isContentMD5Set()
	{
		if (contentMD5 != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final int getResourcesCount()
	{
		if (resources == null)
		{
			return 0;
		}
		else
		{
			return resources.size();
		}
	}

	public final List getResources()
	{
		return resources;
	}

	public final Note setResources(List resources)
	{
		this.resources = resources;
		return this;
	}

	public final boolean isResourcesSet()
	{
		if (resources != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final String getPassword()
	{
		return password;
	}

	public final Note setPassword(String password)
	{
		this.password = password;
		return this;
	}

	public final boolean isPasswordSet()
	{
		if (password != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Final but assigned in the static initializer further down, which runs after the
	 * scheme-factory block because static initializers execute in textual order.
	 */
	public static final Map META_DATA_MAP;

	/**
	 * The protocol's scheme class selects the factory; a protocol reporting a scheme class other
	 * than the two registered ones makes the lookup return null and this line throw
	 * NullPointerException.
	 */
	@Override
	public void read(TProtocol iprot) throws TException
	{
		((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
	}

	@Override
	public void write(TProtocol oprot) throws TException
	{
		((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
	}

	/**
	 * Prints only present fields in id order, e.g. a note with title "a" and usn 5 and nothing
	 * else yields "Note(title:a, usn:5)".
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("Note(");
		boolean first = true;

		if (isGuidSet())
		{
			sb.append("guid:");
			if (guid == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(guid);
			}
			first = false;
		}
		if (isBookGuidSet())
		{
			// The first flag suppresses the separator until some earlier field has been printed,
			// so no leading comma appears when guid is absent.
			if (!first) sb.append(", ");
			sb.append("bookGuid:");
			if (bookGuid == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(bookGuid);
			}
			first = false;
		}
		if (isTitleSet())
		{
			if (!first) sb.append(", ");
			sb.append("title:");
			if (title == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(title);
			}
			first = false;
		}
		if (isSummarySet())
		{
			if (!first) sb.append(", ");
			sb.append("summary:");
			if (summary == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(summary);
			}
			first = false;
		}
		// Primitive fields are printed straight from their value, but only when their presence bit
		// is set.
		if (isTypeSet())
		{
			if (!first) sb.append(", ");
			sb.append("type:");
			sb.append(type);
			first = false;
		}
		if (isPagesSet())
		{
			if (!first) sb.append(", ");
			sb.append("pages:");
			if (pages == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(pages);
			}
			first = false;
		}
		if (isAttributesSet())
		{
			if (!first) sb.append(", ");
			sb.append("attributes:");
			if (attributes == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(attributes);
			}
			first = false;
		}
		if (isCreateTimeSet())
		{
			if (!first) sb.append(", ");
			sb.append("createTime:");
			if (createTime == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(createTime);
			}
			first = false;
		}
		if (isModifyTimeSet())
		{
			if (!first) sb.append(", ");
			sb.append("modifyTime:");
			if (modifyTime == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(modifyTime);
			}
			first = false;
		}
		if (isDeleteTimeSet())
		{
			if (!first) sb.append(", ");
			sb.append("deleteTime:");
			if (deleteTime == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(deleteTime);
			}
			first = false;
		}
		if (isActiveSet())
		{
			if (!first) sb.append(", ");
			sb.append("active:");
			sb.append(active);
			first = false;
		}
		if (isTagsSet())
		{
			if (!first) sb.append(", ");
			sb.append("tags:");
			if (tags == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(tags);
			}
			first = false;
		}
		if (isUsnSet())
		{
			if (!first) sb.append(", ");
			sb.append("usn:");
			sb.append(usn);
			first = false;
		}
		if (isContentSet())
		{
			if (!first) sb.append(", ");
			sb.append("content:");
			if (content == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(content);
			}
			first = false;
		}
		if (isContentMD5Set())
		{
			if (!first) sb.append(", ");
			sb.append("contentMD5:");
			if (contentMD5 == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(contentMD5);
			}
			first = false;
		}
		if (isResourcesSet())
		{
			if (!first) sb.append(", ");
			sb.append("resources:");
			if (resources == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(resources);
			}
			first = false;
		}
		if (isPasswordSet())
		{
			if (!first) sb.append(", ");
			sb.append("password:");
			if (password == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(password);
			}
			first = false;
		}

		sb.append(")");
		return sb.toString();
	}

	/**
	 * Leaves every reference null and every presence bit clear, so a new note has no field set.
	 */
	public Note()
	{}

	/**
	 * Deep-copies other: reference fields are copied only when present, and the nested struct and
	 * lists get fresh objects so the two notes share no mutable state.
	 */
	public Note(Note other)
	{
		// Clearing then OR-ing makes this note's presence bits an exact copy of the source's bits.
		issetBitVector.clear();
		issetBitVector.or(other.issetBitVector);
		if (other.isGuidSet())
		{
			guid = other.guid;
		}
		if (other.isBookGuidSet())
		{
			bookGuid = other.bookGuid;
		}
		if (other.isTitleSet())
		{
			title = other.title;
		}
		if (other.isSummarySet())
		{
			summary = other.summary;
		}
		// Primitives are copied regardless of presence; whether they count as set comes from the
		// bits already copied above.
		type = other.type;
		// Each list is rebuilt and every element is copy-constructed, so editing the copy's pages
		// never touches the source. The cast requires every element to be a Page, otherwise a
		// ClassCastException is thrown. Strings are shared because they are immutable.
		if (other.isPagesSet())
		{
			List __this__pages = new ArrayList();
			for (Page other_element : (List<Page>) other.pages)
			{
				__this__pages.add(new Page(other_element));
			}
			pages = __this__pages;
		}
		if (other.isAttributesSet())
		{
			// NoteAttributes is copy-constructed rather than shared, so edits to the copy's
			// attributes do not reach the source.
			attributes = new NoteAttributes(other.attributes);
		}
		if (other.isCreateTimeSet())
		{
			createTime = other.createTime;
		}
		if (other.isModifyTimeSet())
		{
			modifyTime = other.modifyTime;
		}
		if (other.isDeleteTimeSet())
		{
			deleteTime = other.deleteTime;
		}
		active = other.active;
		if (other.isTagsSet())
		{
			List __this__tags = new ArrayList();
			for (Tag other_element : (List<Tag>) other.tags)
			{
				__this__tags.add(new Tag(other_element));
			}
			tags = __this__tags;
		}
		usn = other.usn;
		if (other.isContentSet())
		{
			content = other.content;
		}
		if (other.isContentMD5Set())
		{
			contentMD5 = other.contentMD5;
		}
		if (other.isResourcesSet())
		{
			List __this__resources = new ArrayList();
			for (Resource other_element : (List<Resource>) other.resources)
			{
				__this__resources.add(new Resource(other_element));
			}
			resources = __this__resources;
		}
		if (other.isPasswordSet())
		{
			password = other.password;
		}
	}

	/**
	 * Delegates to the copy constructor, so the result is an independent Note with the same
	 * presence and values.
	 */
	@Override
	public TBase deepCopy()
	{
		return new Note(this);
	}

	/**
	 * Returns the note to the state of a freshly constructed one: references nulled, presence bits
	 * cleared and primitives reset to 0 or false.
	 */
	@Override
	public void clear()
	{
		guid = null;
		bookGuid = null;
		title = null;
		summary = null;
		setTypeSet(false);
		type = 0;
		pages = null;
		attributes = null;
		createTime = null;
		modifyTime = null;
		deleteTime = null;
		setActiveSet(false);
		active = false;
		tags = null;
		setUsnSet(false);
		usn = 0;
		content = null;
		contentMD5 = null;
		resources = null;
		password = null;
	}

	/**
	 * Generic read by field id; the field must be a NoteField (another TFieldIdEnum throws
	 * ClassCastException, null throws NullPointerException from the switch) and the value is
	 * returned whether or not the field is set.
	 */
	@Override
	public Object getFieldValue(TFieldIdEnum field)
	{
		switch ((NoteField) field)
		{
			case GUID:
			return getGuid();
			case BOOK_GUID:
			return getBookGuid();
			case TITLE:
			return getTitle();
			case SUMMARY:
			return getSummary();
			case TYPE:
			// Primitives are boxed, so an unset type comes back as Integer 0 rather than null; use
			// isSet to tell the cases apart.
			return Integer.valueOf(getType());
			case PAGES:
			return getPages();
			case ATTRIBUTES:
			return getAttributes();
			case CREATE_TIME:
			return getCreateTime();
			case MODIFY_TIME:
			return getModifyTime();
			case DELETE_TIME:
			// Reads the public field directly, giving the same result a getter would.
			return deleteTime;
			case ACTIVE:
			return Boolean.valueOf(getActive());
			case TAGS:
			return getTags();
			case USN:
			return Integer.valueOf(getUsn());
			case CONTENT:
			return getContent();
			case CONTENT_MD5:
			return getContentMD5();
			case RESOURCES:
			return getResources();
			case PASSWORD:
			return getPassword();
		}
		throw new IllegalStateException();
	}

	/**
	 * Generic write by field id; a non-null value must match the field's Java type or the cast
	 * throws ClassCastException, and null means "unset".
	 */
	@Override
	public void setFieldValue(TFieldIdEnum field, Object value)
	{
		switch ((NoteField) field)
		{
			case GUID:
			if (value == null)
			{
				guid = null;
				break;
			}
			else
			{
				guid = (String) value;
			}
			break;
			case BOOK_GUID:
			if (value == null)
			{
				bookGuid = null;
				break;
			}
			else
			{
				bookGuid = (String) value;
			}
			break;
			case TITLE:
			if (value == null)
			{
				title = null;
				break;
			}
			else
			{
				title = (String) value;
			}
			break;
			case SUMMARY:
			if (value == null)
			{
				summary = null;
				break;
			}
			else
			{
				summary = (String) value;
			}
			break;
			case TYPE:
			// For a primitive, null clears only the presence bit and keeps the old number,
			// matching what setTypeSet(false) does.
			if (value == null)
			{
				issetBitVector.clear(0);
				break;
			}
			else
			{
				// Routes through setType so the presence bit is raised together with the value.
				setType(((Integer) value).intValue());
			}
			break;
			case PAGES:
			if (value == null)
			{
				pages = null;
				break;
			}
			else
			{
				pages = (List) value;
			}
			break;
			case ATTRIBUTES:
			if (value == null)
			{
				attributes = null;
				break;
			}
			else
			{
				attributes = (NoteAttributes) value;
			}
			break;
			case CREATE_TIME:
			if (value == null)
			{
				createTime = null;
				break;
			}
			else
			{
				createTime = (String) value;
			}
			break;
			case MODIFY_TIME:
			if (value == null)
			{
				modifyTime = null;
				break;
			}
			else
			{
				modifyTime = (String) value;
			}
			break;
			case DELETE_TIME:
			if (value == null)
			{
				deleteTime = null;
				break;
			}
			else
			{
				deleteTime = (String) value;
			}
			break;
			case ACTIVE:
			if (value == null)
			{
				issetBitVector.clear(1);
				break;
			}
			else
			{
				setActive(((Boolean) value).booleanValue());
			}
			break;
			case TAGS:
			if (value == null)
			{
				tags = null;
				break;
			}
			else
			{
				tags = (List) value;
			}
			break;
			case USN:
			if (value == null)
			{
				issetBitVector.clear(2);
				break;
			}
			else
			{
				setUsn(((Integer) value).intValue());
			}
			break;
			case CONTENT:
			if (value == null)
			{
				content = null;
				break;
			}
			else
			{
				content = (String) value;
			}
			break;
			case CONTENT_MD5:
			if (value == null)
			{
				contentMD5 = null;
				break;
			}
			else
			{
				contentMD5 = (String) value;
			}
			break;
			case RESOURCES:
			if (value == null)
			{
				resources = null;
				break;
			}
			else
			{
				resources = (List) value;
			}
			break;
			case PASSWORD:
			if (value == null)
			{
				password = null;
				break;
			}
			else
			{
				password = (String) value;
			}
			break;
		}
	}

	/**
	 * Reports presence through the same per-field checks used everywhere else, so it agrees with
	 * toString and the comparisons; a null field is rejected up front with
	 * IllegalArgumentException.
	 */
	@Override
	public boolean isSet(TFieldIdEnum field)
	{
		if (field == null)
		{
			throw new IllegalArgumentException();
		}

		switch ((NoteField) field)
		{
			case GUID:
			return isGuidSet();
			case BOOK_GUID:
			return isBookGuidSet();
			case TITLE:
			return isTitleSet();
			case SUMMARY:
			return isSummarySet();
			case TYPE:
			return isTypeSet();
			case PAGES:
			return isPagesSet();
			case ATTRIBUTES:
			return isAttributesSet();
			case CREATE_TIME:
			return isCreateTimeSet();
			case MODIFY_TIME:
			return isModifyTimeSet();
			case DELETE_TIME:
			return isDeleteTimeSet();
			case ACTIVE:
			return isActiveSet();
			case TAGS:
			return isTagsSet();
			case USN:
			return isUsnSet();
			case CONTENT:
			return isContentSet();
			case CONTENT_MD5:
			return isContentMD5Set();
			case RESOURCES:
			return isResourcesSet();
			case PASSWORD:
			return isPasswordSet();
		}
		throw new IllegalStateException();
	}

	/**
	 * Any non-Note, including null, is unequal; Note instances are compared field by field in
	 * isEqualTo.
	 */
	@Override
	public boolean equals(Object that)
	{
		if (that == null) return false;
		if (that instanceof Note)
			return isEqualTo((Note) that);
		return false;
	}

	/**
	 * Two notes are equal when each field has the same presence on both sides and, where present
	 * on both, the same value; fields absent on both sides are skipped.
	 */
	public boolean isEqualTo(Note that)
	{
		if (that == null)
			return false;

		boolean this_present_guid = isGuidSet();
		boolean that_present_guid = that.isGuidSet();
		// Presence must match first: if only one side has a guid the notes differ, and only when
		// both have one are the strings compared, which keeps the equals call off a null
		// reference.
		if (this_present_guid || that_present_guid)
		{
			if (!(this_present_guid && that_present_guid))
				return false;
			if (!guid.equals(that.guid))
				return false;
		}

		boolean this_present_bookGuid = isBookGuidSet();
		boolean that_present_bookGuid = that.isBookGuidSet();
		if (this_present_bookGuid || that_present_bookGuid)
		{
			if (!(this_present_bookGuid && that_present_bookGuid))
				return false;
			if (!bookGuid.equals(that.bookGuid))
				return false;
		}

		boolean this_present_title = isTitleSet();
		boolean that_present_title = that.isTitleSet();
		if (this_present_title || that_present_title)
		{
			if (!(this_present_title && that_present_title))
				return false;
			if (!title.equals(that.title))
				return false;
		}

		boolean this_present_summary = isSummarySet();
		boolean that_present_summary = that.isSummarySet();
		if (this_present_summary || that_present_summary)
		{
			if (!(this_present_summary && that_present_summary))
				return false;
			if (!summary.equals(that.summary))
				return false;
		}

		// For primitives presence decides too: a note with type explicitly set to 0 is not equal
		// to one whose type was never set, although both hold 0.
		boolean this_present_type = isTypeSet();
		boolean that_present_type = that.isTypeSet();
		if (this_present_type || that_present_type)
		{
			if (!(this_present_type && that_present_type))
				return false;
			if (type != that.type)
				return false;
		}

		boolean this_present_pages = isPagesSet();
		boolean that_present_pages = that.isPagesSet();
		if (this_present_pages || that_present_pages)
		{
			if (!(this_present_pages && that_present_pages))
				return false;
			// List equality uses the list's own equals, so order matters and each element is
			// compared with its own equals method.
			if (!pages.equals(that.pages))
				return false;
		}

		boolean this_present_attributes = isAttributesSet();
		boolean that_present_attributes = that.isAttributesSet();
		if (this_present_attributes || that_present_attributes)
		{
			if (!(this_present_attributes && that_present_attributes))
				return false;
			// The nested struct is compared with its own isEqualTo instead of equals.
			if (!attributes.isEqualTo(that.attributes))
				return false;
		}

		boolean this_present_createTime = isCreateTimeSet();
		boolean that_present_createTime = that.isCreateTimeSet();
		if (this_present_createTime || that_present_createTime)
		{
			if (!(this_present_createTime && that_present_createTime))
				return false;
			if (!createTime.equals(that.createTime))
				return false;
		}

		boolean this_present_modifyTime = isModifyTimeSet();
		boolean that_present_modifyTime = that.isModifyTimeSet();
		if (this_present_modifyTime || that_present_modifyTime)
		{
			if (!(this_present_modifyTime && that_present_modifyTime))
				return false;
			if (!modifyTime.equals(that.modifyTime))
				return false;
		}

		boolean this_present_deleteTime = isDeleteTimeSet();
		boolean that_present_deleteTime = that.isDeleteTimeSet();
		if (this_present_deleteTime || that_present_deleteTime)
		{
			if (!(this_present_deleteTime && that_present_deleteTime))
				return false;
			if (!deleteTime.equals(that.deleteTime))
				return false;
		}

		boolean this_present_active = isActiveSet();
		boolean that_present_active = that.isActiveSet();
		if (this_present_active || that_present_active)
		{
			if (!(this_present_active && that_present_active))
				return false;
			if (active != that.active)
				return false;
		}

		boolean this_present_tags = isTagsSet();
		boolean that_present_tags = that.isTagsSet();
		if (this_present_tags || that_present_tags)
		{
			if (!(this_present_tags && that_present_tags))
				return false;
			if (!tags.equals(that.tags))
				return false;
		}

		boolean this_present_usn = isUsnSet();
		boolean that_present_usn = that.isUsnSet();
		if (this_present_usn || that_present_usn)
		{
			if (!(this_present_usn && that_present_usn))
				return false;
			if (usn != that.usn)
				return false;
		}

		boolean this_present_content = isContentSet();
		boolean that_present_content = that.isContentSet();
		if (this_present_content || that_present_content)
		{
			if (!(this_present_content && that_present_content))
				return false;
			if (!content.equals(that.content))
				return false;
		}

		boolean this_present_contentMD5 = isContentMD5Set();
		boolean that_present_contentMD5 = that.isContentMD5Set();
		if (this_present_contentMD5 || that_present_contentMD5)
		{
			if (!(this_present_contentMD5 && that_present_contentMD5))
				return false;
			if (!contentMD5.equals(that.contentMD5))
				return false;
		}

		boolean this_present_resources = isResourcesSet();
		boolean that_present_resources = that.isResourcesSet();
		if (this_present_resources || that_present_resources)
		{
			if (!(this_present_resources && that_present_resources))
				return false;
			if (!resources.equals(that.resources))
				return false;
		}

		boolean this_present_password = isPasswordSet();
		boolean that_present_password = that.isPasswordSet();
		if (this_present_password || that_present_password)
		{
			if (!(this_present_password && that_present_password))
				return false;
			if (!password.equals(that.password))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		return 0;
	}

	/**
	 * Orders notes field by field in id order, each field deciding by presence first and value
	 * second; a non-Note argument throws ClassCastException at the cast.
	 */
	@Override
	public int compareTo(Object other)
	{
		Note typedOther = (Note) other;

		// When the runtime classes differ (a subclass involved), ordering falls back to comparing
		// class names.
		if (!getClass().equals(typedOther.getClass()))
		{
			return getClass().getName().compareTo(typedOther.getClass().getName());
		}

		int lastComparison = 0;

		// Boolean ordering puts false before true, so a note lacking a guid sorts before one that
		// has it, e.g. returning a negative number when only the other note has a guid.
		lastComparison = Boolean.valueOf(isGuidSet()).compareTo(Boolean.valueOf(typedOther.isGuidSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isGuidSet())
		{
			lastComparison = TBaseHelper.compareTo(this.guid, typedOther.guid);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isBookGuidSet()).compareTo(Boolean.valueOf(typedOther.isBookGuidSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isBookGuidSet())
		{
			lastComparison = TBaseHelper.compareTo(this.bookGuid, typedOther.bookGuid);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isTitleSet()).compareTo(Boolean.valueOf(typedOther.isTitleSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isTitleSet())
		{
			lastComparison = TBaseHelper.compareTo(this.title, typedOther.title);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSummarySet()).compareTo(Boolean.valueOf(typedOther.isSummarySet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSummarySet())
		{
			lastComparison = TBaseHelper.compareTo(this.summary, typedOther.summary);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isTypeSet()).compareTo(Boolean.valueOf(typedOther.isTypeSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isTypeSet())
		{
			lastComparison = TBaseHelper.compareTo(this.type, typedOther.type);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isPagesSet()).compareTo(Boolean.valueOf(typedOther.isPagesSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isPagesSet())
		{
			// Lists are compared through Thrift's TBaseHelper, which compares list sizes before
			// comparing elements pairwise.
			lastComparison = TBaseHelper.compareTo(this.pages, typedOther.pages);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isAttributesSet()).compareTo(Boolean.valueOf(typedOther.isAttributesSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isAttributesSet())
		{
			lastComparison = TBaseHelper.compareTo(this.attributes, typedOther.attributes);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isCreateTimeSet()).compareTo(Boolean.valueOf(typedOther.isCreateTimeSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isCreateTimeSet())
		{
			lastComparison = TBaseHelper.compareTo(this.createTime, typedOther.createTime);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isModifyTimeSet()).compareTo(Boolean.valueOf(typedOther.isModifyTimeSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isModifyTimeSet())
		{
			lastComparison = TBaseHelper.compareTo(this.modifyTime, typedOther.modifyTime);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isDeleteTimeSet()).compareTo(Boolean.valueOf(typedOther.isDeleteTimeSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isDeleteTimeSet())
		{
			lastComparison = TBaseHelper.compareTo(this.deleteTime, typedOther.deleteTime);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isActiveSet()).compareTo(Boolean.valueOf(typedOther.isActiveSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isActiveSet())
		{
			lastComparison = TBaseHelper.compareTo(this.active, typedOther.active);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isTagsSet()).compareTo(Boolean.valueOf(typedOther.isTagsSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isTagsSet())
		{
			lastComparison = TBaseHelper.compareTo(this.tags, typedOther.tags);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isUsnSet()).compareTo(Boolean.valueOf(typedOther.isUsnSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isUsnSet())
		{
			lastComparison = TBaseHelper.compareTo(this.usn, typedOther.usn);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isContentSet()).compareTo(Boolean.valueOf(typedOther.isContentSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isContentSet())
		{
			lastComparison = TBaseHelper.compareTo(this.content, typedOther.content);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isContentMD5Set()).compareTo(Boolean.valueOf(typedOther.isContentMD5Set()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isContentMD5Set())
		{
			lastComparison = TBaseHelper.compareTo(this.contentMD5, typedOther.contentMD5);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isResourcesSet()).compareTo(Boolean.valueOf(typedOther.isResourcesSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isResourcesSet())
		{
			lastComparison = TBaseHelper.compareTo(this.resources, typedOther.resources);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isPasswordSet()).compareTo(Boolean.valueOf(typedOther.isPasswordSet()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isPasswordSet())
		{
			lastComparison = TBaseHelper.compareTo(this.password, typedOther.password);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		return 0;
	}

	/**
	 * Maps a numeric field id from the wire to its NoteField constant by delegating to that enum.
	 */
	@Override
	public TFieldIdEnum fieldForId(int fieldId)
	{
		return NoteField.findByThriftId(fieldId);
	}

	private NoteField[] optionalFields =
	{ NoteField.GUID,
			NoteField.BOOK_GUID,
			NoteField.TITLE,
			NoteField.SUMMARY,
			NoteField.TYPE,
			NoteField.PAGES,
			NoteField.ATTRIBUTES,
			NoteField.CREATE_TIME,
			NoteField.MODIFY_TIME,
			NoteField.DELETE_TIME,
			NoteField.ACTIVE,
			NoteField.TAGS,
			NoteField.USN,
			NoteField.CONTENT,
			NoteField.CONTENT_MD5,
			NoteField.RESOURCES,
			NoteField.PASSWORD };

	public static void modifyTimeNoOp()
	{}

	public static void deleteTimeNoOp()
	{}

	public static void markTagsSet()
	{}

	public static void markContentSet()
	{}

	/**
	 * Builds the metadata describing every field for Thrift's reflection support; wrapping it
	 * unmodifiable keeps shared callers from altering the map.
	 */
	static
	{
		META_DATA_MAP = Collections.unmodifiableMap(new EnumMap<NoteField, FieldMetaData>(NoteField.class)
		{{
			// Requirement type 2 is Thrift's OPTIONAL, and every field here is declared with it,
			// so no field is mandatory for a valid struct.
			put(NoteField.GUID,
					new FieldMetaData("guid", (byte) 2, new FieldValueMetaData((byte) 11)));
			put(NoteField.BOOK_GUID,
					new FieldMetaData("bookGuid", (byte) 2, new FieldValueMetaData((byte) 11)));
			put(NoteField.TITLE,
					new FieldMetaData("title", (byte) 2, new FieldValueMetaData((byte) 11)));
			put(NoteField.SUMMARY,
					new FieldMetaData("summary", (byte) 2, new FieldValueMetaData((byte) 11)));
			put(NoteField.TYPE,
					new FieldMetaData("type", (byte) 2, new FieldValueMetaData((byte) 8)));
			// A list field's metadata nests its element description: a list (15) whose elements
			// are structs (12) of class Page.
			put(NoteField.PAGES,
					new FieldMetaData("pages",
							(byte) 2,
							new ListMetaData((byte) 15, new StructMetaData((byte) 12, Page.class))));
			put(NoteField.ATTRIBUTES,
					new FieldMetaData("attributes",
							(byte) 2,
							new StructMetaData((byte) 12, NoteAttributes.class)));
			// The string type here carries the typedef name "Timestamp", so the three time fields
			// are strings labelled with that alias rather than numeric times.
			put(NoteField.CREATE_TIME,
					new FieldMetaData("createTime",
							(byte) 2,
							new FieldValueMetaData((byte) 11, "Timestamp")));
			put(NoteField.MODIFY_TIME,
					new FieldMetaData("modifyTime",
							(byte) 2,
							new FieldValueMetaData((byte) 11, "Timestamp")));
			put(NoteField.DELETE_TIME,
					new FieldMetaData("deleteTime",
							(byte) 2,
							new FieldValueMetaData((byte) 11, "Timestamp")));
			put(NoteField.ACTIVE,
					new FieldMetaData("active", (byte) 2, new FieldValueMetaData((byte) 2)));
			put(NoteField.TAGS,
					new FieldMetaData("tags",
							(byte) 2,
							new ListMetaData((byte) 15, new StructMetaData((byte) 12, Tag.class))));
			put(NoteField.USN,
					new FieldMetaData("usn", (byte) 2, new FieldValueMetaData((byte) 8)));
			put(NoteField.CONTENT,
					new FieldMetaData("content", (byte) 2, new FieldValueMetaData((byte) 11)));
			put(NoteField.CONTENT_MD5,
					new FieldMetaData("contentMD5", (byte) 2, new FieldValueMetaData((byte) 11)));
			put(NoteField.RESOURCES,
					new FieldMetaData("resources",
							(byte) 2,
							new ListMetaData((byte) 15, new StructMetaData((byte) 12, Resource.class))));
			put(NoteField.PASSWORD,
					new FieldMetaData("password", (byte) 2, new FieldValueMetaData((byte) 11)));
		}});

		// Registers the map against Note.class in Thrift's global registry so code holding only
		// the class can look up its field metadata.
		FieldMetaData.addStructMetaDataMap(Note.class, META_DATA_MAP);
	}

	public static void markBookGuidSet()
	{}

	public static void markSummarySet()
	{}

	public static void markContentMD5Set()
	{}

	public static void markPagesSet()
	{}

	public static void markResourcesSet()
	{}

	public static void markPasswordSet()
	{}

	public static void structNoOp()
	{}

	public static void guidNoOp()
	{}

	public static void markTitleSet()
	{}

	public static void attributesNoOp()
	{}

	public static void createTimeNoOp()
	{}

    public static void markAttributesSet() {
    }

    public static void markCreateTimeSet() {
    }

    public static void markDeleteTimeSet() {
    }

    public static void markGuidSet() {
    }

    public static void markModifyTimeSet() {
    }

    public static void validate() {
    }
}
