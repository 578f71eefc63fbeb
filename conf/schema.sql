-- SensorML repository read by PostgreSQLConnector and DescriptionFormatter (describeSensor, describePlatform),
-- and the NICTOR measurements table read by NICTORConnector. Re-runnable.
SET client_min_messages = warning;
CREATE TABLE IF NOT EXISTS Sensor (SensorId varchar PRIMARY KEY, description varchar);
CREATE TABLE IF NOT EXISTS StationaryPlatform (PlatformId varchar PRIMARY KEY);
CREATE TABLE IF NOT EXISTS namespace (SensorId varchar, nsPrefix varchar, nsUri varchar);
CREATE TABLE IF NOT EXISTS SensorDescription (SensorId varchar, descriptionContent varchar);
CREATE TABLE IF NOT EXISTS PlatformDescription (PlatformId varchar, descriptionContent varchar);
CREATE TABLE IF NOT EXISTS identification (SensorId varchar, identifierName varchar, idtermQualifier varchar, idtermContent varchar);
CREATE TABLE IF NOT EXISTS classification (SensorId varchar, classifierName varchar, cltermQualifier varchar, cltermContent varchar);
CREATE TABLE IF NOT EXISTS inputList (inputId varchar, inputName varchar, inputType varchar, inputDefinition varchar, inputUom varchar, min varchar, max varchar);
CREATE TABLE IF NOT EXISTS outputList (outputId varchar, outputName varchar, outputType varchar, outputDefinition varchar, outputUom varchar, min varchar, max varchar);
CREATE TABLE IF NOT EXISTS method (methodId varchar, methodName varchar);

-- the sensor PostgreSQLConnector.main reads
INSERT INTO Sensor (SensorId, description) VALUES ('Sensor_126', 'Mote measuring temperature and light') ON CONFLICT DO NOTHING;
-- the rows describeSensor reads for it; a table's rows are added when it has none for Sensor_126
INSERT INTO SensorDescription SELECT 'Sensor_126', 'Wireless mote measuring air temperature and light'
  WHERE NOT EXISTS (SELECT 1 FROM SensorDescription WHERE SensorId = 'Sensor_126');
INSERT INTO identification SELECT 'Sensor_126', 'longName', 'urn:ogc:def:identifier:longName', 'Mote Temperature and Light Sensor'
  WHERE NOT EXISTS (SELECT 1 FROM identification WHERE SensorId = 'Sensor_126');
INSERT INTO classification SELECT * FROM (VALUES
  ('Sensor_126', 'sensorType', 'urn:ogc:def:classifier:sensorType', 'thermometer'),
  ('Sensor_126', 'sensorType', 'urn:ogc:def:classifier:sensorType', 'photometer')) v
  WHERE NOT EXISTS (SELECT 1 FROM classification WHERE SensorId = 'Sensor_126');
INSERT INTO inputList SELECT * FROM (VALUES
  ('Sensor_126', 'temperature', 'Quantity', 'urn:ogc:def:phenomenon:temperature', 'urn:ogc:def:unit:celsius', NULL, NULL),
  ('Sensor_126', 'light', 'Quantity', 'urn:ogc:def:phenomenon:light', 'urn:ogc:def:unit:lux', NULL, NULL)) v
  WHERE NOT EXISTS (SELECT 1 FROM inputList WHERE inputId = 'Sensor_126');
INSERT INTO outputList SELECT * FROM (VALUES
  ('Sensor_126', 'measuredTemperature', 'Quantity', 'urn:ogc:def:phenomenon:temperature', 'urn:ogc:def:unit:celsius', NULL, NULL),
  ('Sensor_126', 'measuredLight', 'Quantity', 'urn:ogc:def:phenomenon:light', 'urn:ogc:def:unit:lux', NULL, NULL)) v
  WHERE NOT EXISTS (SELECT 1 FROM outputList WHERE outputId = 'Sensor_126');
INSERT INTO method SELECT 'Sensor_126', 'urn:ogc:def:process:1.0:sensor'
  WHERE NOT EXISTS (SELECT 1 FROM method WHERE methodId = 'Sensor_126');

-- NICTOR: SELECT * FROM dbo.SensorMeasurementsTable; the 6th column is the measured value
CREATE SCHEMA IF NOT EXISTS dbo;
CREATE TABLE IF NOT EXISTS dbo.SensorMeasurementsTable (MeasurementId serial PRIMARY KEY, SensorId varchar, NodeId integer,
  SensorType varchar, MeasurementTime timestamp DEFAULT now(), MeasurementValue real);
-- DBCache: one row per cached query; entry is the serialized result, lifetime the write time in ms, rank the hit count.
CREATE TABLE IF NOT EXISTS cache (entry bytea, query VARCHAR(200), lifetime BIGINT, rank INT);
-- WNS user accounts (JDBCUserAccountManagerImpl): id from the WNS, the user's name in Password, e-mail in Contact.
CREATE TABLE IF NOT EXISTS UserAccount (UserId varchar PRIMARY KEY, Password varchar, Contact varchar);
-- the user WebNotificationService.main notifies
INSERT INTO UserAccount (UserId, Password, Contact) VALUES ('10000', 'Jane Doe', 'jane.doe@mail.example') ON CONFLICT DO NOTHING;
