-- issue 9
-- WNS user accounts (JDBCUserAccountManagerImpl): id from the WNS, the user's name in Password, e-mail in Contact.
CREATE TABLE IF NOT EXISTS UserAccount (UserId varchar PRIMARY KEY, Password varchar, Contact varchar);
-- the user WebNotificationService.main notifies
INSERT INTO UserAccount (UserId, Password, Contact) VALUES ('10000', 'Jane Doe', 'jane.doe@mail.example') ON CONFLICT DO NOTHING;
