#!/usr/bin/env bash
# Makes src/main/assets/services.properties, the settings file the app decrypts at start (EKU: AES/CBC/PKCS5Padding),
# from stubs/server/services.properties.txt with the key and IV of the NativeSDK stand-in (ShadowNativeSDK).
set -euo pipefail
cd "$(dirname "$0")/../.."
shadow=stubs/com/galvatro/stub/nativesdk/ShadowNativeSDK.java
hex() { grep "String $1 = " "$shadow" | sed 's/.*= "\(.*\)";/\1/' | base64 -d | od -An -v -tx1 | tr -d ' \n'; }
openssl enc -aes-256-cbc -K "$(hex AES_KEY)" -iv "$(hex AES_IV)" \
  -in stubs/server/services.properties.txt -out src/main/assets/services.properties
