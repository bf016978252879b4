/*
 * Defines a protocol-buffer lite log record and its two enums on top of the protobuf runtime's
 * GeneratedMessageLite. A LogMessage holds a time string, a level and a type stored as raw enum
 * numbers, a tag, a message text and a repeated list of head strings, and is read through
 * LogMessageOrBuilder, which both the message and its builder implement. A change made on
 * LogMessageBuilder goes through copyOnWrite, then a package-level static helper, then a private
 * mutator on the builder's working instance, which rejects null or invalid UTF-8 before storing.
 * Parsing, building and defaults all start from the shared DEFAULT_INSTANCE and the dynamicMethod
 * switch the runtime calls. LogType and LogLevel map wire numbers to constants, and the message
 * getters turn numbers they do not know into UNRECOGNIZED.
 */
package com.talmedex.log;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the message, its read interface and the two enums; the private constructor keeps it
 * from being instantiated.
 */
public final class YsprotocolLog {
    private YsprotocolLog() {
    }

    /**
     * Leaves the registry unchanged because the body is empty, so passing any registry to the
     * parse methods adds no extensions for these types.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Immutable-after-build log record; the runtime only changes it through a builder's working
     * copy or while parsing into a fresh instance from NEW_MUTABLE_INSTANCE.
     */
    public static final class LogMessage
            extends GeneratedMessageLite<LogMessage, LogMessage.LogMessageBuilder>
            implements LogMessageOrBuilder {
        /**
         * Wire field numbers are time 1, logLevel 2, logType 3, tag 4, message 5 and head 6; the
         * constants are listed alphabetically, not by number, so read the values rather than the
         * order.
         */
        public static final int HEAD_FIELD_NUMBER = 6;
        public static final int LOGLEVEL_FIELD_NUMBER = 2;
        public static final int LOGTYPE_FIELD_NUMBER = 3;
        public static final int MESSAGE_FIELD_NUMBER = 5;
        public static final int TAG_FIELD_NUMBER = 4;
        public static final int TIME_FIELD_NUMBER = 1;
        /**
         * Created on first GET_PARSER request and then reused; volatile so a thread that sees it
         * non-null without the lock also sees a fully built parser.
         */
        private static volatile Parser<LogMessage> PARSER;
        /**
         * Shared empty prototype used for parsing, for new builders and as the source of default
         * string values in the reset methods.
         */
        private static final LogMessage DEFAULT_INSTANCE = new LogMessage();
        /**
         * Starts as the runtime's shared empty list and is replaced by a writable copy on the
         * first add or set, so the shared list itself is never changed here.
         */
        private Internal.ProtobufList<String> head_;
        /**
         * Raw enum number; it may hold a value with no LogLevel constant, which getLogLevel
         * reports as UNRECOGNIZED while getLogLevelValue returns it unchanged.
         */
        private int logLevel_;
        /**
         * Raw enum number, kept like logLevel_ so unknown type numbers survive being read and
         * written again.
         */
        private int logType_;
        private String time_;
        private String tag_;
        private String message_;

        static {
            // Lets the runtime find the default instance by class; it must run after
            // DEFAULT_INSTANCE is assigned, which static initializer order guarantees because the
            // field is declared above this block.
            GeneratedMessageLite.registerDefaultInstance(LogMessage.class, DEFAULT_INSTANCE);
        }

        /**
         * Gives every string field a non-null value up front so a fresh message reads as empty
         * instead of null and the reset methods have a value to copy from the default instance.
         */
        private LogMessage() {
            this.time_ = "";
            this.tag_ = "";
            this.message_ = "";
            this.head_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Static bridges like this one take the target message as $this so the builder, which
         * cannot reach the private mutators by name from outside the message API, can change its
         * working instance; each only forwards the call.
         */
        static void addHead(LogMessage $this, String value) {
            $this.appendHead(value);
        }

        private void assignMessageBytes(ByteString value) {
            // Throws if the bytes are not valid UTF-8, so message_ is left as it was on bad input.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            message_ = value.toStringUtf8();
        }

        static void addHeadBytes(LogMessage $this, ByteString value) {
            $this.appendHeadBytes(value);
        }

        private void assignTag(String value) {
            // Calling getClass forces a NullPointerException on null, so a null tag is rejected
            // before the field is touched.
            value.getClass();
            tag_ = value;
        }

        static void clearHead(LogMessage $this) {
            $this.resetHead();
        }

        private void assignTagBytes(ByteString value) {
            // Same UTF-8 check as the message setter; valid bytes are decoded and stored as a
            // String, so only the decoded text is kept.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            tag_ = value.toStringUtf8();
        }

        static void clearLogLevel(LogMessage $this) {
            $this.resetLogLevel();
        }

        private void assignTime(String value) {
            // Null check through getClass, as in assignTag; time_ keeps its old value when this
            // throws.
            value.getClass();
            time_ = value;
        }

        static void clearLogType(LogMessage $this) {
            $this.resetLogType();
        }

        private void assignTimeBytes(ByteString value) {
            // Rejects bytes that are not valid UTF-8 before decoding them into time_.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            time_ = value.toStringUtf8();
        }

        static void clearMessage(LogMessage $this) {
            $this.resetMessage();
        }

        static void clearTag(LogMessage $this) {
            $this.resetTag();
        }

        static void clearTime(LogMessage $this) {
            $this.resetTime();
        }

        static void setHead(LogMessage $this, int index, String value) {
            $this.setHeadAt(index, value);
        }

        static void setLogLevel(LogMessage $this, LogLevel value) {
            $this.assignLogLevel(value);
        }

        static void setLogLevelValue(LogMessage $this, int value) {
            $this.assignLogLevelValue(value);
        }

        static void setLogType(LogMessage $this, LogType value) {
            $this.assignLogType(value);
        }

        static void setLogTypeValue(LogMessage $this, int value) {
            $this.assignLogTypeValue(value);
        }

        static void setMessage(LogMessage $this, String value) {
            $this.assignMessage(value);
        }

        static void setMessageBytes(LogMessage $this, ByteString value) {
            $this.assignMessageBytes(value);
        }

        static void setTag(LogMessage $this, String value) {
            $this.assignTag(value);
        }

        static void setTagBytes(LogMessage $this, ByteString value) {
            $this.assignTagBytes(value);
        }

        static void setTime(LogMessage $this, String value) {
            $this.assignTime(value);
        }

        static void setTimeBytes(LogMessage $this, ByteString value) {
            $this.assignTimeBytes(value);
        }

        static LogMessage defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Makes head_ writable first, then appends every element of values in iteration order
         * through the runtime's addAll helper.
         */
        private void appendAllHead(Iterable<String> values) {
            ensureHeadMutable();
            AbstractMessageLite.addAll(values, head_);
        }

        private void appendHead(String value) {
            // Null is rejected here before the list is copied, so a failed add does not leave
            // behind a needless writable copy.
            value.getClass();
            ensureHeadMutable();
            head_.add(value);
        }

        private void appendHeadBytes(ByteString value) {
            // Validation runs before ensureHeadMutable, so invalid UTF-8 throws without changing
            // or copying the list.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureHeadMutable();
            head_.add(value.toStringUtf8());
        }

        private void resetHead() {
            // Points back to the shared empty list instead of clearing in place, so the next add
            // makes a fresh copy and any list handed out earlier keeps its elements.
            head_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void resetLogLevel() {
            // Zero is the number of both LogLevel.V and LogType.Unknown, so clearing returns the
            // field to the first constant of its enum.
            logLevel_ = 0;
        }

        private void resetLogType() {
            logType_ = 0;
        }

        private void resetMessage() {
            // Copies the default instance's value, which the private constructor set, so a cleared
            // field matches an untouched one.
            message_ = getDefaultInstance().getMessage();
        }

        private void resetTag() {
            tag_ = getDefaultInstance().getTag();
        }

        private void resetTime() {
            time_ = getDefaultInstance().getTime();
        }

        // Replaces a shared, read-only head list with a writable copy before it is changed.
        private void ensureHeadMutable() {
            Internal.ProtobufList<String> list = head_;
            // The shared empty list and any list the runtime has made immutable report not
            // modifiable, so the first write after construction or reset takes a copy here.
            if (!list.isModifiable()) {
                head_ = GeneratedMessageLite.mutableCopy(list);
            }
        }

        public static LogMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static LogMessageBuilder newBuilder() {
            // Builders start from the default instance, so every field begins at its default until
            // set.
            return (LogMessageBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static LogMessageBuilder newBuilder(LogMessage prototype) {
            // Starts the builder from the prototype's field values; later builder changes go to
            // the builder's own copy, not to the prototype.
            return (LogMessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static LogMessage parseFrom(InputStream input) throws IOException {
            // Reads until the stream ends and throws InvalidProtocolBufferException, an
            // IOException, if the bytes are not a valid encoding.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Same as the one-argument form; the registry is passed through but this message declares
         * no extensions.
         */
        public static LogMessage parseFrom(InputStream input, ExtensionRegistryLite extensions) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensions);
        }

        public static LogMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // The parse overloads that follow differ only in input type; all parse into a new
            // instance taken from DEFAULT_INSTANCE and throw on malformed data.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LogMessage parseFrom(ByteString data, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensions);
        }

        public static LogMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LogMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensions) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensions);
        }

        public static LogMessage parseDelimitedFrom(InputStream input) throws IOException {
            // Reads a varint length prefix and then exactly that many bytes, so several messages
            // can share one stream; at end of stream it returns null instead of throwing.
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LogMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensions) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensions);
        }

        public static LogMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LogMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensions);
        }

        public static LogMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LogMessage parseFrom(byte[] data, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensions);
        }

        public static Parser<LogMessage> parser() {
            // Returns the same lazily created parser that dynamicMethod builds under GET_PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setHeadAt(int index, String value) {
            // Rejects null first; an index outside 0 to getHeadCount minus 1 throws from the list
            // after the copy has already been made.
            value.getClass();
            ensureHeadMutable();
            head_.set(index, value);
        }

        private void assignLogLevel(LogLevel value) {
            // getNumber throws IllegalArgumentException for LogLevel.UNRECOGNIZED, so that
            // constant can never be stored and logLevel_ stays unchanged.
            logLevel_ = value.getNumber();
        }

        private void assignLogLevelValue(int value) {
            // Stores any int without checking, for example 9, which then reads back as
            // UNRECOGNIZED from getLogLevel but as 9 from getLogLevelValue.
            logLevel_ = value;
        }

        private void assignLogType(LogType value) {
            // Throws for LogType.UNRECOGNIZED through getNumber, as assignLogLevel does.
            logType_ = value.getNumber();
        }

        private void assignLogTypeValue(int value) {
            // Accepts any int, including numbers between 10 and 98 that LogType has no constant
            // for.
            logType_ = value;
        }

        static void addAllHead(LogMessage $this, Iterable<String> values) {
            $this.appendAllHead(values);
        }

        private void assignMessage(String value) {
            value.getClass();
            message_ = value;
        }

        @Override
        public ByteString getMessageBytes() {
            // Encodes the stored String as UTF-8 on every call, so each call builds a new
            // ByteString.
            return ByteString.copyFromUtf8(message_);
        }

        @Override
        public String getHead(int index) {
            // Index must be between 0 and getHeadCount minus 1; otherwise the list throws
            // IndexOutOfBoundsException.
            return head_.get(index);
        }

        @Override
        public ByteString getTimeBytes() {
            return ByteString.copyFromUtf8(time_);
        }

        @Override
        public LogLevel getLogLevel() {
            // forNumber returns null for numbers it does not know; for example logLevel_ 7 gives
            // null and so UNRECOGNIZED.
            LogLevel result = LogLevel.forNumber(logLevel_);
            return result == null ? LogLevel.UNRECOGNIZED : result;
        }

        @Override
        public ByteString getTagBytes() {
            return ByteString.copyFromUtf8(tag_);
        }

        @Override
        public List<String> getHeadList() {
            // Returns the field list itself, not a copy; the builder wraps it as unmodifiable
            // before handing it out.
            return head_;
        }

        @Override
        public String getTag() {
            return tag_;
        }

        @Override
        public String getTime() {
            return time_;
        }

        @Override
        public int getLogTypeValue() {
            return logType_;
        }

        @Override
        public int getLogLevelValue() {
            return logLevel_;
        }

        @Override
        public String getMessage() {
            return message_;
        }

        @Override
        public ByteString getHeadBytes(int index) {
            // Encodes the element at index freshly each call; a bad index throws before any
            // encoding.
            return ByteString.copyFromUtf8(head_.get(index));
        }

        @Override
        public LogType getLogType() {
            // Unknown numbers, for example 50, give null from forNumber and so UNRECOGNIZED.
            LogType result = LogType.forNumber(logType_);
            return result == null ? LogType.UNRECOGNIZED : result;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // The runtime calls this with a MethodToInvoke value to get instances, builders, the
            // field schema, the default instance and the parser for this type.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LogMessage();
                case NEW_BUILDER:
                    return new LogMessageBuilder();
                case BUILD_MESSAGE_INFO:
                    // Field names in the same order as the field-number constants from 1 to 6; the
                    // runtime resolves these names to the fields above, so renaming a field
                    // without changing its entry here breaks encoding.
                    Object[] objects = new Object[]{
                            "time_",
                            "logLevel_",
                            "logType_",
                            "tag_",
                            "message_",
                            "head_",
                    };
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<LogMessage> parser = PARSER;
                    // Double-checked creation: the unlocked read skips the lock once a parser
                    // exists, and the second read inside the lock stops two racing threads from
                    // each making and storing one.
                    if (parser == null) {
                        synchronized (LogMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<LogMessage>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    // Reports initialized regardless of field contents, so building or parsing
                    // never fails an initialization check for this message.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    // Nothing needs storing since the initialized state is fixed, so the setter
                    // request is answered with null.
                    return null;
                default:
                    // Any other MethodToInvoke value is not handled by this type and throws.
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getHeadCount() {
            return head_.size();
        }

        /**
         * Mutable front end for LogMessage; each setter calls copyOnWrite before changing instance
         * so a message already returned by build is not changed, and each returns this for
         * chaining.
         */
        public static final class LogMessageBuilder
                extends GeneratedMessageLite.Builder<LogMessage, LogMessageBuilder>
                implements LogMessageOrBuilder {
            private LogMessageBuilder() {
                // The working instance starts as the default message; newBuilder(prototype) then
                // merges the prototype's values into it.
                super(LogMessage.defaultInstance());
            }

            @Override
            public ByteString getMessageBytes() {
                return instance.getMessageBytes();
            }

            public LogMessageBuilder addAllHead(Iterable<String> value) {
                // copyOnWrite runs before every change so edits land on the builder's own copy
                // rather than on a message that build already handed out.
                copyOnWrite();
                LogMessage.addAllHead(instance, value);
                return this;
            }

            public LogMessageBuilder addHead(String value) {
                copyOnWrite();
                LogMessage.addHead(instance, value);
                return this;
            }

            public LogMessageBuilder addHeadBytes(ByteString value) {
                copyOnWrite();
                LogMessage.addHeadBytes(instance, value);
                return this;
            }

            public LogMessageBuilder clearHead() {
                copyOnWrite();
                LogMessage.clearHead(instance);
                return this;
            }

            @Override
            public String getHead(int index) {
                return instance.getHead(index);
            }

            public LogMessageBuilder clearLogLevel() {
                copyOnWrite();
                LogMessage.clearLogLevel(instance);
                return this;
            }

            public LogMessageBuilder clearLogType() {
                copyOnWrite();
                LogMessage.clearLogType(instance);
                return this;
            }

            public LogMessageBuilder clearMessage() {
                copyOnWrite();
                LogMessage.clearMessage(instance);
                return this;
            }

            @Override
            public ByteString getTimeBytes() {
                return instance.getTimeBytes();
            }

            public LogMessageBuilder clearTag() {
                copyOnWrite();
                LogMessage.clearTag(instance);
                return this;
            }

            public LogMessageBuilder clearTime() {
                copyOnWrite();
                LogMessage.clearTime(instance);
                return this;
            }

            public LogMessageBuilder setHead(int index, String value) {
                copyOnWrite();
                LogMessage.setHead(instance, index, value);
                return this;
            }

            @Override
            public LogLevel getLogLevel() {
                return instance.getLogLevel();
            }

            public LogMessageBuilder setLogLevel(LogLevel value) {
                copyOnWrite();
                LogMessage.setLogLevel(instance, value);
                return this;
            }

            @Override
            public ByteString getTagBytes() {
                return instance.getTagBytes();
            }

            public LogMessageBuilder setLogLevelValue(int value) {
                copyOnWrite();
                LogMessage.setLogLevelValue(instance, value);
                return this;
            }

            public LogMessageBuilder setLogType(LogType value) {
                copyOnWrite();
                LogMessage.setLogType(instance, value);
                return this;
            }

            public LogMessageBuilder setLogTypeValue(int value) {
                copyOnWrite();
                LogMessage.setLogTypeValue(instance, value);
                return this;
            }

            public LogMessageBuilder setMessage(String value) {
                copyOnWrite();
                LogMessage.setMessage(instance, value);
                return this;
            }

            public LogMessageBuilder setMessageBytes(ByteString value) {
                copyOnWrite();
                LogMessage.setMessageBytes(instance, value);
                return this;
            }

            public LogMessageBuilder setTag(String value) {
                copyOnWrite();
                LogMessage.setTag(instance, value);
                return this;
            }

            public LogMessageBuilder setTagBytes(ByteString value) {
                copyOnWrite();
                LogMessage.setTagBytes(instance, value);
                return this;
            }

            public LogMessageBuilder setTime(String value) {
                copyOnWrite();
                LogMessage.setTime(instance, value);
                return this;
            }

            public LogMessageBuilder setTimeBytes(ByteString value) {
                copyOnWrite();
                LogMessage.setTimeBytes(instance, value);
                return this;
            }

            @Override
            public List<String> getHeadList() {
                // Wraps the working list so callers cannot change the builder's state through the
                // returned view and skip copyOnWrite.
                return Collections.unmodifiableList(((LogMessage) instance).getHeadList());
            }

            @Override
            public String getTag() {
                return instance.getTag();
            }

            @Override
            public String getTime() {
                return instance.getTime();
            }

            @Override
            public int getLogTypeValue() {
                return instance.getLogTypeValue();
            }

            @Override
            public int getLogLevelValue() {
                return instance.getLogLevelValue();
            }

            @Override
            public String getMessage() {
                return instance.getMessage();
            }

            @Override
            public ByteString getHeadBytes(int index) {
                return instance.getHeadBytes(index);
            }

            @Override
            public LogType getLogType() {
                return instance.getLogType();
            }

            @Override
            public int getHeadCount() {
                return instance.getHeadCount();
            }
        }
    }

    /**
     * Read-only view shared by LogMessage and LogMessageBuilder, so code can read fields from
     * either without caring which it holds.
     */
    public interface LogMessageOrBuilder extends MessageLiteOrBuilder {
        ByteString getMessageBytes();

        String getHead(int index);

        ByteString getTimeBytes();

        LogLevel getLogLevel();

        ByteString getTagBytes();

        List<String> getHeadList();

        String getTag();

        String getTime();

        int getLogTypeValue();

        int getLogLevelValue();

        String getMessage();

        ByteString getHeadBytes(int index);

        LogType getLogType();

        int getHeadCount();
    }

    /**
     * Log category numbers; 0 to 9 and 99 to 118 have constants, and UNRECOGNIZED with -1 stands
     * for any other number read from a message.
     */
    public enum LogType implements Internal.EnumLite {
        Unknown(0),
        Network(1),
        Lua(2),
        LuaScriptCore(3),
        LuaFuncEngine(4),
        Debug(5),
        Init(6),
        Bluetooth(7),
        CRASH(8),
        Important(9),
        YSDatabase(99),
        EntrySystem(100),
        VehicleDetect(101),
        VehicleSelect(102),
        AutoScan(103),
        VersionInfo(104),
        FaultCode(105),
        DataStream(106),
        ActiveTest(107),
        Adaptation(108),
        Basicsetting(109),
        Advancedid(110),
        Securityaccess(111),
        Coding(112),
        Offlinecoding(113),
        Subsystemcoding(114),
        SpecialFunction(115),
        SpFunction(116),
        BackupList(117),
        RestoreList(118),
        UNRECOGNIZED(-1),
        ;

        public static final int AutoScan_VALUE = 103;
        public static final int ActiveTest_VALUE = 107;
        public static final int Adaptation_VALUE = 108;
        public static final int Advancedid_VALUE = 110;
        public static final int Basicsetting_VALUE = 109;
        public static final int Bluetooth_VALUE = 7;
        public static final int CRASH_VALUE = 8;
        public static final int Coding_VALUE = 112;
        public static final int DataStream_VALUE = 106;
        public static final int Debug_VALUE = 5;
        public static final int EntrySystem_VALUE = 100;
        public static final int FaultCode_VALUE = 105;
        public static final int Important_VALUE = 9;
        public static final int Init_VALUE = 6;
        public static final int LuaFuncEngine_VALUE = 4;
        public static final int LuaScriptCore_VALUE = 3;
        public static final int Lua_VALUE = 2;
        public static final int Network_VALUE = 1;
        public static final int Offlinecoding_VALUE = 113;
        public static final int RestoreList_VALUE = 118;
        public static final int Securityaccess_VALUE = 111;
        public static final int SpFunction_VALUE = 116;
        public static final int SpecialFunction_VALUE = 115;
        public static final int Subsystemcoding_VALUE = 114;
        public static final int Unknown_VALUE = 0;
        public static final int VehicleDetect_VALUE = 101;
        public static final int VehicleSelect_VALUE = 102;
        public static final int VersionInfo_VALUE = 104;
        public static final int YSDatabase_VALUE = 99;
        public static final int BackupList_VALUE = 117;
        /**
         * Number lookup the protobuf runtime can use for this enum; it only delegates to
         * forNumber.
         */
        private static final Internal.EnumLiteMap<LogType> valueMap =
                new Internal.EnumLiteMap<LogType>() {
                    @Override
                    public LogType findValueByNumber(int number) {
                        return LogType.forNumber(number);
                    }
                };
        /**
         * Wire number of the constant; -1 for UNRECOGNIZED, which getNumber refuses to return.
         */
        private final int value;

        LogType(int value) {
            this.value = value;
        }

        public static LogType forNumber(int value) {
            // The outer switch covers 0 to 9 and hands everything else to the inner one; for
            // example 105 falls to the inner switch and returns FaultCode, while 10 or 50 reach
            // the inner default and return null.
            switch (value) {
                case 0:
                    return Unknown;
                case 1:
                    return Network;
                case 2:
                    return Lua;
                case 3:
                    return LuaScriptCore;
                case 4:
                    return LuaFuncEngine;
                case 5:
                    return Debug;
                case 6:
                    return Init;
                case 7:
                    return Bluetooth;
                case 8:
                    return CRASH;
                case 9:
                    return Important;
                default:
                    switch (value) {
                        case 99:
                            return YSDatabase;
                        case 100:
                            return EntrySystem;
                        case 101:
                            return VehicleDetect;
                        case 102:
                            return VehicleSelect;
                        case 103:
                            return AutoScan;
                        case 104:
                            return VersionInfo;
                        case 105:
                            return FaultCode;
                        case 106:
                            return DataStream;
                        case 107:
                            return ActiveTest;
                        case 108:
                            return Adaptation;
                        case 109:
                            return Basicsetting;
                        case 110:
                            return Advancedid;
                        case 111:
                            return Securityaccess;
                        case 112:
                            return Coding;
                        case 113:
                            return Offlinecoding;
                        case 114:
                            return Subsystemcoding;
                        case 115:
                            return SpecialFunction;
                        case 116:
                            return SpFunction;
                        case 117:
                            return BackupList;
                        case 118:
                            return RestoreList;
                        default:
                            return null;
                    }
            }
        }

        public static Internal.EnumLiteMap<LogType> internalGetValueMap() {
            return valueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            // The verifier accepts a number only when forNumber maps it to a constant.
            return LogTypeVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no wire number of its own, so asking for one throws instead of
            // returning -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static LogType valueOf(int value) {
            return forNumber(value);
        }

        private static final class LogTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new LogTypeVerifier();

            private LogTypeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                // True only for numbers with a constant; -1 gives false because forNumber has no
                // case for it.
                return LogType.forNumber(number) != null;
            }
        }
    }

    /**
     * Log level numbers 0 to 5 mapped to the constants V through A, plus UNRECOGNIZED for any
     * other number.
     */
    public enum LogLevel implements Internal.EnumLite {
        V(0),
        D(1),
        I(2),
        W(3),
        E(4),
        A(5),
        UNRECOGNIZED(-1),
        ;

        public static final int A_VALUE = 5;
        public static final int D_VALUE = 1;
        public static final int E_VALUE = 4;
        public static final int I_VALUE = 2;
        public static final int V_VALUE = 0;
        public static final int W_VALUE = 3;
        private static final Internal.EnumLiteMap<LogLevel> valueMap =
                new Internal.EnumLiteMap<LogLevel>() {
                    @Override
                    public LogLevel findValueByNumber(int number) {
                        return LogLevel.forNumber(number);
                    }
                };
        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        /**
         * Returns the constant for 0 to 5 and null for anything else, for example 6 or -1.
         */
        public static LogLevel forNumber(int value) {
            switch (value) {
                case 0:
                    return V;
                case 1:
                    return D;
                case 2:
                    return I;
                case 3:
                    return W;
                case 4:
                    return E;
                case 5:
                    return A;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<LogLevel> internalGetValueMap() {
            return valueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return LogLevelVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            // Throws for UNRECOGNIZED, so code that sets a level from an enum must pass one of the
            // six real constants.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static LogLevel valueOf(int value) {
            return forNumber(value);
        }

        private static final class LogLevelVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new LogLevelVerifier();

            private LogLevelVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                // In range only for 0 to 5, the numbers forNumber maps.
                return LogLevel.forNumber(number) != null;
            }
        }
    }
}
